/*
 * Wraps Firebase Analytics event logging, writing a log line per event. An optional hook stored by
 * init is then invoked after every event that is actually sent.
 */
package app.ads2

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralvovio.plugins.logger.PlutoLog

object Analytics {

    private var disabled = false
    /**
     * init must run before any event is sent, because reading this lateinit field earlier throws.
     */
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    private var initCallback: () -> Unit = {}

    fun init(context: Context, callback: (() -> Unit)?= null) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        callback ?.let { initCallback = it }
    }

    fun logEvent(eventName: String, eventParams: Bundle?= null) {
        if (disabled) {
            PlutoLog.e(
                "Analytics",
                "Event Skipped: $eventName, Params: $eventParams"
            )
            return
        }
        PlutoLog.e("Analytics", "EventName: $eventName, Params: $eventParams")
        mFirebaseAnalytics.logEvent(eventName, eventParams)
        initCallback.invoke()
    }

    /**
     * Builds the Bundle from a lambda, for example logEvent("x") { putString("k", "v") }, then
     * delegates to the main overload.
     */
    fun logEvent(name: String, params: Bundle.() -> Unit) = logEvent(name, Bundle().apply(params))
}
