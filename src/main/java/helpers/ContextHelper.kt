package helpers

import android.content.Context
import com.google.android.play.core.splitcompat.SplitCompat

/**
 * Play Core split install: install for the application, the other three for activities of the
 * on-demand feature module (called in attachBaseContext after super).
 */
object ContextHelper {
    fun install(context: Context) = SplitCompat.install(context)

    fun attach(activity: Context) = SplitCompat.installActivity(activity)

    fun attachLocale(activity: Context) = attach(activity)

    fun updateLocale(activity: Context) = attach(activity)
}
