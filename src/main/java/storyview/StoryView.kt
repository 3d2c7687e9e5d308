/*
 * Draws one story progress segment. contentView is scaled horizontally by a
 * PausableScaleAnimation, and indicatorView is a static drawable that shows whenever no fill is
 * running. start hides the indicator and builds a new animation, whose listener sets started and
 * reports to the callback. The show and hide methods detach the listener before cancelling, so a
 * cancelled run does not fire the callback on its own. setCallback must be called before start for
 * the first events to be received.
 */
package storyview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import ui.util.PausableScaleAnimation
import free.all.video.downloader.video.downloader.R

/**
 * A single story progress segment. [start] fills the segment horizontally over the
 * configured duration and reports start and end through [StoryViewCallback].
 */
public class StoryView : FrameLayout {

    private var contentView: View? = null   // Animated portion
    private var indicatorView: View? = null // Static indicator
    private var animation: PausableScaleAnimation? = null
    private var callback: StoryViewCallback? = null
    private var started: Boolean = false
    /**
     * The duration is in milliseconds. A value of zero or below is replaced with 4000 when start
     * runs.
     */
    private var duration: Long = 4000 // default duration

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.story_layout, this)
        contentView = findViewById(R.id.storyContent)
        indicatorView = findViewById(R.id.storyIndicator)
    }

    fun setDuration(duration: Long) {
        this.duration = duration
        // The check is false while an animation exists and has not ended. A null animation gives
        // null here, so nothing restarts. A restart begins again from empty with the new duration.
        if (animation?.hasEnded() == false) {
            // Redraw the animation afresh with the new duration
            animation = null
            this.start()
        }
    }

    /**
     * Passing true shows the default indicator and passing false removes it. Either way, a current
     * animation is cancelled with its listener detached, and onStoryEnd is then reported once by
     * the explicit call.
     */
    private fun applyVisibility(visibility: Boolean) {
        if (visibility)
            indicatorView!!.setBackgroundResource(R.drawable.story_default)
        indicatorView!!.visibility = if (visibility) VISIBLE else GONE
        started = false
        animation?.run {
            this.setAnimationListener(null)
            this.cancel()
            callback?.onStoryEnd()
        }
    }

    /**
     * Ends the fill without reporting onStoryEnd. Clearing the field stops setDuration from
     * restarting it.
     */
    fun cancelAnimation() {
        this.animation?.run {
            this.setAnimationListener(null)
            this.cancel()
        }
        this.animation = null
        started = false
    }

    fun pause() {
        this.animation?.pause()
    }

    fun resume() {
        this.animation?.resume()
    }

    fun show() {
        applyVisibility(true)
    }

    fun showDefault() {
        indicatorView!!.setBackgroundResource(R.drawable.story_default)
        indicatorView!!.visibility = VISIBLE
        started = false
        animation?.run {
            this.setAnimationListener(null)
            this.cancel()
        }
    }

    /**
     * Same steps as showDefault but with the active drawable. Neither method reports onStoryEnd.
     */
    fun showActive() {
        started = false
        indicatorView!!.setBackgroundResource(R.drawable.story_active)
        indicatorView!!.visibility = VISIBLE
        animation?.run {
            this.setAnimationListener(null)
            this.cancel()
        }
    }

    fun hide() {
        applyVisibility(false)
    }

    fun start() {
        indicatorView!!.visibility = GONE
        // For example, after setDuration(0), start runs a fill of 4000 ms.
        if (duration <= 0) {
            duration = 4000
        }
        // Width scales from 0 to full while height stays at 1, pivoting at absolute x 0, so the
        // bar grows left to right. The y pivot has no effect because the y scale is constant.
        animation = PausableScaleAnimation(0f, 1f, 1f, 1f, Animation.ABSOLUTE, 0f, 1, 0f).apply {
            this.setDuration(this@StoryView.duration)
            this.interpolator = LinearInterpolator()
            this.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    started = false
                    callback?.onStoryEnd()

                }

                override fun onAnimationStart(animation: Animation) {
                    // The started flag keeps onStoryStart from firing twice before an end or reset
                    // clears it.
                    if (started)
                        return
                    started = true
                    contentView!!.visibility = VISIBLE
                    callback?.onStoryStart()
                }

                override fun onAnimationRepeat(animation: Animation) {

                }

            })
            // fillAfter keeps the segment drawn full width after the fill ends.
            this.fillAfter = true
            contentView!!.startAnimation(this)
        }
    }

    fun setCallback(callback: StoryViewCallback) {
        this.callback = callback
    }

    companion object

    /**
     * onStoryStart fires when the fill begins. onStoryEnd fires when the fill finishes, or from
     * show or hide while an animation exists.
     */
    public interface StoryViewCallback {
        fun onStoryStart()
        fun onStoryEnd()
    }
}
