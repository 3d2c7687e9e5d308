package sg

import android.content.res.Resources
import android.util.TypedValue

object ThemeUtils {
    /** The colour a theme attribute resolves to. */
    fun resolveColor(theme: Resources.Theme, attr: Int): Int =
        TypedValue().also { theme.resolveAttribute(attr, it, true) }.data
}
