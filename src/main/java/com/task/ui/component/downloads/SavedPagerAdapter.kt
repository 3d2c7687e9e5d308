/*
 * Gives a ViewPager2 two pages. Position 0 creates a SavedFragment, and every other position
 * creates a DownloadsActivity, which is returned as a Fragment.
 */
package com.task.ui.component.downloads

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SavedPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            SavedFragment()
        } else {
            DownloadsActivity()
        }
    }
}
