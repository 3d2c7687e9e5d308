/*
 * Serves a fixed list of three fragments to a ViewPager2 by position; the list must hold
 * PostsFragment, IgtvFragment and ProfileHighLightsFragment at indices 0, 1 and 2, or
 * refreshFragments fails its casts.
 */
package com.task.userProfile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MediaPagerAdapter(
    fa: FragmentActivity,
    private val fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fa) {

    fun refreshFragments() {
        (fragments[0] as PostsFragment).refreshAdapter()
        (fragments[1] as IgtvFragment).refreshAdapter()
        (fragments[2] as ProfileHighLightsFragment).refreshAdapter()
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int = 3
}
