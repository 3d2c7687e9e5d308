/*
 * Rotates ViewPager pages about a vertical edge as they scroll, like the faces of a cube. For each
 * frame, transformPage clamps the offset to -1..1, resets the page's transform properties, then
 * applies the rotation. The reset must run first because it zeroes the pivot and rotation that
 * animatePage then sets.
 */
package ui.util

import android.view.View
import androidx.viewpager.widget.ViewPager

class DepthPageTransformer(private val distanceMultiplier: Int = 20) :
    ViewPager.PageTransformer {
    /**
     * Reinitializes values to normal
     */
    private fun resetPage(view: View, position: Float) {
        with(view) {
            rotationX = 0f
            rotationY = 0f
            rotation = 0f
            scaleX = 1f
            scaleY = 1f
            pivotX = 0f
            pivotY = 0f
            translationY = 0f
            translationX = 0f
            // After clamping, a page at exactly -1 or 1 is fully off screen, so it is hidden.
            alpha = if (position <= -1f || position >= 1f) 0f else 1f
            isEnabled = false
        }
    }

    /**
     * Create the custom view animation
     */
    private fun animatePage(view: View, position: Float) {
        with(view) {
            cameraDistance = width * distanceMultiplier.toFloat()
            pivotX = if (position < 0) width.toFloat() else 0f
            pivotY = height * 0.5f
            // Example: offset 0.5 turns the page 45 degrees about its left edge; offset -0.5 turns
            // it -45 degrees about its right edge.
            rotationY = 90f * position
        }
    }

    override fun transformPage(page: View, position: Float) {
        val pagePosition = clampPosition(position)
        resetPage(page, pagePosition)
        animatePage(page, pagePosition)
    }

    /**
     * Clamps position value between -1 and 1
     */
    private fun clampPosition(position: Float) =
        when {
            position < -1f -> -1f
            position > 1f -> 1f
            else -> position
        }
}
