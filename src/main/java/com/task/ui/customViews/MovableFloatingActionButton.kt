/*
 * Lets a floating action button be dragged inside its parent while still acting as a button. On
 * touch-down it records the raw finger position and the offset to the view's corner. Each move
 * places the view at the finger position plus that offset, clamped to the parent's bounds less the
 * margins. On release, a movement under 10 pixels on both axes counts as a click.
 */
package com.task.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.max
import kotlin.math.min
import kotlin.math.abs

class MovableFloatingActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FloatingActionButton(context, attrs), View.OnTouchListener {

    private var touchStartX = 0f
    private var touchStartY = 0f

    private var offsetX = 0f
    private var offsetY = 0f

    init {
        initTouchListener()
    }

    private fun initTouchListener() {
        setOnTouchListener(this)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The button's layout params must be MarginLayoutParams, or this cast throws on every
        // touch.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.rawX
                touchStartY = event.rawY
                // Example: view.x 100 and rawX 130 give offsetX -30, so a finger at rawX 200
                // places the view at 170, keeping the grabbed point under the finger.
                offsetX = view.x - touchStartX
                offsetY = view.y - touchStartY

                true
            }

            MotionEvent.ACTION_MOVE -> {
                val viewWidth = view.width
                val viewHeight = view.height

                val viewParent = view.getParent() as View
                val parentWidth = viewParent.width
                val parentHeight = viewParent.height

                var newX = event.rawX + offsetX
                newX = max(
                    params.leftMargin.toFloat(),
                    newX
                )
                // Example: parent width 1080, view width 150 and right margin 20 cap newX at 910,
                // so a requested 1000 becomes 910.
                newX = min(
                    (parentWidth - viewWidth - params.rightMargin).toFloat(),
                    newX
                )

                var newY = event.rawY + offsetY
                newY = max(
                    params.topMargin.toFloat(),
                    newY
                )
                newY = min(
                    (parentHeight - viewHeight - params.bottomMargin).toFloat(),
                    newY
                )

                // A zero-duration animation moves the view at once on each move event.
                view.animate().x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start()

                true
            }

            MotionEvent.ACTION_UP -> {
                val upRawX = event.rawX
                val upRawY = event.rawY

                val upDX = upRawX - touchStartX
                val upDY = upRawY - touchStartY

                // Example: a release 6 px right and 4 px down counts as a click, while 12 px right
                // is a drag and is only consumed.
                if (abs(upDX) < 10 && abs(upDY) < 10) {
                    performClick()
                } else {
                    true
                }
            }

            else -> super.onTouchEvent(event)
        }
    }
}
