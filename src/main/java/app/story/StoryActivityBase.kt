package app.story

import android.util.SparseIntArray
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import `in`.bribelix.storyview.customview.FixedViewPager
import `in`.bribelix.storyview.model.StoryBinder
import `in`.bribelix.storyview.model.StoryViewBinder
import storyview.StoryPagerAdapter
import ui.util.DepthPageTransformer

/** What a StoryDisplayFragment asks of the activity that pages the story groups. */
interface PageViewOperator<StoryParent : StoryViewBinder<StoryType>, StoryType : StoryBinder> {
    fun moveToNextStory()
    fun moveToPreviousStory()
    fun showStory(storyParent: StoryParent)
    fun onSwipeDown()
    fun onSwipeUp()
}

/**
 * Story pager: one StoryDisplayFragment per story group of getStoryParents(), starting at the
 * "CURRENT_PAGE" extra. Keeps each page's current story index; leaving the last group or a swipe
 * down closes it.
 */
abstract class StoryActivityBase<StoryParent : StoryViewBinder<StoryType>, StoryType : StoryBinder> :
    AppCompatActivity(), PageViewOperator<StoryParent, StoryType> {

    lateinit var pages: StoryPagerAdapter<StoryParent, StoryType>
    var currentPosition = 0
    val storyIndexes = SparseIntArray()

    abstract fun getStoryParents(): ArrayList<StoryParent>
    abstract fun getViewPager(): FixedViewPager
    abstract fun logStoriesWatch(storyParent: StoryParent)
    abstract fun onStoriesShown()
    abstract fun onStoryFinished()

    fun savedIndexes() = storyIndexes

    fun initViews() {
        val parents = getStoryParents()
        pages = StoryPagerAdapter(supportFragmentManager, parents)
        val pager = getViewPager()
        pager.adapter = pages
        pager.setPageTransformer(true, DepthPageTransformer())
        pager.currentItem = intent.getIntExtra("CURRENT_PAGE", 0)
        currentPosition = pager.currentItem
        parents.getOrNull(currentPosition)?.let { logStoriesWatch(it) }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                logStoriesWatch(parents[position])
            }
        })
    }

    override fun moveToNextStory() {
        if (currentPosition + 1 < pages.count) {
            getViewPager().currentItem = currentPosition + 1
        } else {
            onStoryFinished()
            finish()
        }
    }

    override fun moveToPreviousStory() {
        if (currentPosition > 0) getViewPager().currentItem = currentPosition - 1
    }

    override fun showStory(storyParent: StoryParent) = onStoriesShown()

    override fun onSwipeDown() = finish()

    override fun onSwipeUp() {}
}
