/*
 * Scale animation that can freeze mid-run. While it is paused, each frame moves the start time
 * forward so the elapsed time stays fixed, and resume lets time advance again from that point.
 */
package ui.util

import android.view.animation.ScaleAnimation
import android.view.animation.Transformation

class PausableScaleAnimation(
    fromX: Float,
    toX: Float,
    fromY: Float,
    toY: Float,
    pivotXType: Int,
    pivotXValue: Float,
    pivotYType: Int,
    pivotYValue: Float,
) : ScaleAnimation(
    fromX,
    toX,
    fromY,
    toY,
    pivotXType,
    pivotXValue,
    pivotYType,
    pivotYValue
) {
    private var pausedTime: Long = 0
    private var paused = false
    fun pause() {
        if (paused) {
            return
        } else {
            paused = true
            pausedTime = 0

        }
    }

    override fun getTransformation(currentTime: Long, outTransformation: Transformation): Boolean {
        // Not before the first frame: the start time is only set then.
        if (paused && pausedTime == 0L && hasStarted())
            // Example: an animation started at 1000 ms whose first paused frame comes at 1400
            // records 400; a frame at 2000 then sets the start to 1600, so elapsed time is still
            // 400.
            pausedTime = currentTime - startTime
        if (paused)
            startTime = currentTime - pausedTime
        return super.getTransformation(currentTime, outTransformation)
    }

    fun resume() {
        paused = false
    }
}
