/*
 * Touch listener that turns touches on a view into taps, vertical swipes and long presses,
 * delivered through overridable hooks. onTouch first passes each event to onPreTouch. It records
 * the down position and time itself to detect taps on release, then forwards the event to a
 * GestureDetector whose inner listener reports flings and long presses. The down values are state
 * shared between ACTION_DOWN and the ACTION_UP that follows it.
 */
package ui.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class SwipeGestureListener(context: Activity) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L

    private val gestureDetector = GestureDetector(context, SwipeDetector())

    open fun onSwipeDown() {}

    open fun onSwipeUp() {}

    open fun onLongPress2() {}

    open fun onTap(v: View?) {}

    open fun onPreTouch(view: View, event: MotionEvent): Boolean { return false }

    private fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    private fun isTap(startX: Float, endX: Float, startY: Float, endY: Float): Boolean {
        val timeDifference = currentTime() - downTime
        val tapThresholdTime = 200
        val movementThreshold = 150f

        val isQuickTap = timeDifference < tapThresholdTime
        val horizontalDistance = abs(endX - startX)
        val verticalDistance = abs(endY - startY)
        // True when total movement is under the threshold. Example: down at (10,10) and up at
        // (60,90) after 150 ms gives 50+80=130, which counts as a tap.
        val hasSignificantMovement = horizontalDistance + verticalDistance < movementThreshold

        return isQuickTap && hasSignificantMovement
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        onPreTouch(view, event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = currentTime();
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP -> {
                val upX = event.x;
                val upY = event.y;

                val isTap = isTap(downX, upX, downY, upY)

                if (isTap){
                    onTap( view);
                }
            }

            else -> {

            }
        }
        // Returning the detector's result, which is true on ACTION_DOWN because onDown returns
        // true, keeps the view receiving the rest of the gesture.
        return gestureDetector.onTouchEvent(event)
    }

    companion object

    private inner class SwipeDetector : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float,velocityY: Float): Boolean {
            val SWIPE_MIN_DISTANCE = 100
            val SWIPE_THRESHOLD_VELOCITY = 100
            var result = false
            try {
                val diffY = e2.y - e1.y
                // Only vertical motion counts: it must exceed 100 px and 100 px/s. Screen y grows
                // downward, so a positive diffY is a swipe down.
                if (abs(diffY) > SWIPE_MIN_DISTANCE && abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                    if (diffY > 0) {
                        onSwipeDown()
                    }else{
                        onSwipeUp()
                    }
                    result = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }
        override fun onLongPress(e: MotionEvent) {
            onLongPress2()
        }


    }

}
