package utils

import android.text.SpannableString
import android.text.style.UnderlineSpan

/** The label underlined, as a text-only button shows it. */
fun String.formatLabel(): CharSequence = SpannableString(this).apply { setSpan(UnderlineSpan(), 0, length, 0) }
