// Stand-in for the Pluto logger's PlutoLog (Pluto is served by no registry): writes to android.util.Log.
package com.ralvovio.plugins.logger

import android.util.Log

object PlutoLog {
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
