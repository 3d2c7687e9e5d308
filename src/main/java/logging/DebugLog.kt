package logging

import android.util.Log

/**
 * The app's logger over android.util.Log. The companion logs under the tag "DebugLog" (also as
 * sink); forTag gives a logger with its own tag.
 */
open class DebugLog(private val tag: String) {
    fun log(msg: String) { Log.d(tag, msg) }
    fun debug(msg: String) { Log.d(tag, msg) }
    fun i(msg: String) { Log.i(tag, msg) }
    fun process(msg: String) { Log.i(tag, msg) }
    fun w(msg: String) { Log.w(tag, msg) }
    fun warn(msg: String) { Log.w(tag, msg) }
    fun e(msg: String) { Log.e(tag, msg) }
    fun error(msg: String) { Log.e(tag, msg) }

    companion object : DebugLog("DebugLog") {
        val sink: DebugLog get() = this
        fun forTag(tag: String) = DebugLog(tag)
    }
}
