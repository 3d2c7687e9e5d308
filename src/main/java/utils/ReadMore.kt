package utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Collapsible text: a text longer than the limit (characters, or lines with LINES) shows its start and a "see
 * more" link; expanded, it shows all of it and a "see less" link.
 */
class ReadMore private constructor(private val options: Builder) {
    class Builder(val context: Context) {
        internal var limit = 100
        internal var type = CHARACTERS
        internal var moreText = "more"
        internal var lessText = "less"
        internal var moreColor = Color.BLUE
        internal var lessColor = Color.BLUE

        fun setMaxLines(limit: Int, type: Int) = apply { this.limit = limit; this.type = type }
        fun setSeeMoreText(text: String) = apply { moreText = text }
        fun setSeeLessText(text: String) = apply { lessText = text }
        fun setSeeMoreColor(color: Int) = apply { moreColor = color }
        fun setSeeLessColor(color: Int) = apply { lessColor = color }
        fun build() = ReadMore(this)
    }

    fun applyText(view: TextView, text: String) {
        val start = if (options.type == LINES) text.lines().take(options.limit).joinToString("\n") else text.take(options.limit)
        if (start.length >= text.length) {
            view.text = text
            return
        }
        view.movementMethod = LinkMovementMethod.getInstance()
        show(view, text, start, false)
    }

    private fun show(view: TextView, text: String, start: String, expanded: Boolean) {
        val label = if (expanded) options.lessText else options.moreText
        val shown = SpannableString((if (expanded) text else "$start...") + " " + label)
        shown.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = show(view, text, start, !expanded)
            override fun updateDrawState(ds: TextPaint) {
                ds.color = if (expanded) options.lessColor else options.moreColor
            }
        }, shown.length - label.length, shown.length, 0)
        view.text = shown
    }

    companion object {
        const val LINES = 1
        const val CHARACTERS = 2
    }
}
