package com.task
import android.app.Application
import com.android.volley.RequestQueue
class App : Application() { companion object { lateinit var volleyRequestQueue: RequestQueue } }
