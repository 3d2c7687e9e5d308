package com.calvetec.rennolin.data.remote

import androidx.annotation.Keep

import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

@Keep
class SynchronousCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<Any, Any>? {
        // Return the call adapter only if the method return type is not retrofit2.Call
        return if (!returnType.toString().contains("retrofit2.Call")) {
            // Matching is on the type's text, so any return type naming retrofit2.Call goes to
            // later factories; all others block.
            BlockingCallAdapter(returnType)
        } else {
            // Let other adapter factory to handle this method
            null
        }
    }

    companion object Companion {
        fun createFactory(): CallAdapter.Factory {
            return SynchronousCallAdapterFactory()
        }
    }

}
