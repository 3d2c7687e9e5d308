package com.calvetec.rennolin.data.remote

import android.util.Log

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class BlockingCallAdapter(private val type: Type?) : CallAdapter<Any, Any> {
    override fun responseType(): Type? {
        return type
    }

    override fun adapt(call: Call<Any>): Any {
        // Blocks the calling thread, so on Android this must not be the main thread. A null body
        // throws and is caught below.
        return try {
            call.execute().body()!! // This is synchronous api call
        } catch (e: Exception) {
            Log.i("CallAdapter", "Error ====================================================>")
            e.printStackTrace()
        }
    }
}
