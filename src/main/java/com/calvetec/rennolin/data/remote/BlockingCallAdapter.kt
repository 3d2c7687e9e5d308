package com.calvetec.rennolin.data.remote

import android.util.Log

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException

class BlockingCallAdapter(private val type: Type?) : CallAdapter<Any, Any> {
    override fun responseType(): Type? {
        return type
    }

    override fun adapt(call: Call<Any>): Any {
        // Blocks the calling thread, so on Android this must not be the main thread. An answer
        // outside 2xx or with no body throws to the caller.
        return try {
            call.execute().let { if (it.isSuccessful) it.body()!! else throw HttpException(it) } // This is synchronous api call
        } catch (e: Exception) {
            Log.i("CallAdapter", "Error ====================================================>")
            throw e
        }
    }
}
