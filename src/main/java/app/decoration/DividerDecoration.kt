/*
 * A RecyclerView decoration that reserves dividerHeight pixels under each item and paints a solid
 * bar of one colour into that gap.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
    context: Context,
    private val colorResId: Int,
    private val dividerHeight: Int
) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()

    init {
        // colorResId is a colour resource, and it is resolved to an actual colour once, here.
        dividerPaint.color = ContextCompat.getColor(context, colorResId)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, dividerHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The bar starts below the child's bottom margin and stays inside the parent's
            // horizontal padding. For example, with bottom 100, margin 8 and height 2, it covers
            // 108 to 110.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerHeight
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
        }
    }
}
