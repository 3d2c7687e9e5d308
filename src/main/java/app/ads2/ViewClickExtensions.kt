package app.ads2

import android.os.SystemClock
import android.view.View

/**
 * The "safe" click of the binding adapters: a click within [MIN_INTERVAL_MS] of the last one
 * handled on the same view is ignored, so a double tap runs the action once.
 */
object ViewClickExtensions {
    private const val MIN_INTERVAL_MS = 500L

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) {
        var last = -MIN_INTERVAL_MS
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= MIN_INTERVAL_MS) {
                last = now
                action()
            }
        }
    }
}
