/*
 * Text span that forces a given typeface onto both the drawing paint and the measuring paint, so
 * measured width and drawn glyphs come from the same typeface and the same synthetic styles.
 */
package app.ads2

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class ForcedTypefaceSpan(family: String?, newType: Typeface) : TypefaceSpan(family) {
    private val typeface: Typeface

    init {
        typeface = newType
    }

    override fun updateDrawState(ds: TextPaint) {
        applyStyle(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyStyle(paint, typeface)
    }

    companion object StyleApplier {
        private fun applyStyle(paint: Paint, typeface: Typeface) {
            val oldStyle: Int = paint.typeface?.style ?: 0
            val newStyle: Int = typeface.style
            // Styles of the old typeface that the new one lacks are faked on the paint
            val flags = oldStyle and newStyle.inv()
            if (flags and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (flags and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
