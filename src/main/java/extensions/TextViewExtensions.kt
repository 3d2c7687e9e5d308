package extensions

import android.widget.TextView
import styling.TextColorUtil

fun TextView.applyTextColor(color: Int) = TextColorUtil.setTextColorCompat(this, color)
