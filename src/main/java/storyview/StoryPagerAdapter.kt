/*
 * Feeds a ViewPager one StoryDisplayFragment per entry in storyList, so the page count is the list
 * size. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
 * resumed state.
 */
package storyview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.story.StoryDisplayFragment
import `in`.bribelix.storyview.model.StoryBinder
import `in`.bribelix.storyview.model.StoryViewBinder

/**
 * Adapter that shows each story as a fragment in a view pager.
 */
class StoryPagerAdapter<StoryParent : StoryViewBinder<StoryType>, StoryType : StoryBinder>(
        fragmentManager: FragmentManager,
        private val storyList: ArrayList<StoryParent>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Lets a caller get the fragment at a position outside the pager's own page setup, creating it
     * if needed.
     */
    public fun instantiateFragment(viewPager: ViewPager, position: Int): Fragment? {
        try {
            // Returns null when the instantiated item is not a Fragment.
            return instantiateItem(viewPager, position) as? Fragment?
        } finally {
            // instantiateItem leaves a fragment transaction pending, and finishUpdate commits it.
            // Because it sits in finally, it runs even when instantiateItem throws.
            finishUpdate(viewPager)
        }
    }

    override fun getCount(): Int {
        return storyList.size
    }

    override fun getItem(position: Int): Fragment {
       // The position must lie in 0 until storyList.size, or the list lookup throws.
       return StoryDisplayFragment.newInstance(position, storyList[position])
    }

}
