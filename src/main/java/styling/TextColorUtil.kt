package styling

import android.view.View
import android.widget.TextView

object TextColorUtil {
    fun setBackgroundColor(view: View, color: Int) = view.setBackgroundColor(color)
    fun setTextColorCompat(view: TextView, color: Int) = view.setTextColor(color)
}
