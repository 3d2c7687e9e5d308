package com.task.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import storyview.StoryView

/**
 * A row of story segments ([StoryView]), one per story. The running segment fills over its
 * duration; when it ends the next one starts and the listener hears onNext, after the last one
 * onComplete. [skip] ends the running segment at once, [reverse] goes back one (onPrev).
 */
class StoriesProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    private val bars = ArrayList<StoryView>()
    private var listener: StoriesListener? = null
    private var current = -1
    private var reversing = false
    private var complete = false

    init {
        orientation = HORIZONTAL
    }

    fun setStoriesCount(count: Int) {
        removeAllViews()
        bars.clear()
        for (i in 0 until count) {
            val bar = StoryView(context)
            bar.setCallback(object : StoryView.StoryViewCallback {
                override fun onStoryStart() = Unit
                override fun onStoryEnd() = onEnd(i)
            })
            addView(bar, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { marginEnd = 4 })
            bars.add(bar)
        }
    }

    fun setAllStoryDuration(duration: Long) = bars.forEach { it.setDuration(duration) }

    fun setStoriesListener(listener: StoriesListener) {
        this.listener = listener
    }

    fun progressBarAt(index: Int): StoryView = bars[index]

    fun startStories() = startStoriesFrom(0)

    /** Marks the segments before [from] as seen and starts the one at [from]. */
    fun startStoriesFrom(from: Int) {
        complete = false
        for (i in 0 until from) bars[i].showActive()
        startAt(from)
    }

    fun skip() {
        if (current < 0 || complete) return
        bars[current].show()
    }

    fun reverse() {
        if (current < 0 || complete) return
        reversing = true
        bars[current].hide()
    }

    fun pause() {
        if (current >= 0) bars[current].pause()
    }

    fun resume() {
        if (current >= 0) bars[current].resume()
    }

    /** Stops every segment without reporting to the listener. */
    fun stop() = bars.forEach { it.cancelAnimation() }

    private fun startAt(index: Int) {
        current = index
        bars[index].start()
    }

    private fun onEnd(index: Int) {
        if (reversing) {
            reversing = false
            bars[index].showDefault()
            val previous = maxOf(index - 1, 0)
            bars[previous].showDefault()
            listener?.onPrev()
            startAt(previous)
        } else {
            bars[index].showActive()
            if (index + 1 < bars.size) {
                listener?.onNext()
                startAt(index + 1)
            } else {
                complete = true
                listener?.onComplete()
            }
        }
    }
}
