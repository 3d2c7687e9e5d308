/*
 * Feeds ViewPager pages from two parallel lists filled by addFragment, so index i in each list
 * describes the same page. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is
 * moved to the resumed state.
 */
package com.task.ui.component.home

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList
import java.util.HashMap

class HomePagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentList = ArrayList<Fragment>()
    private val fragmentTitleList = ArrayList<String>()
    /**
     * Holds, per position, the tag the FragmentManager gave that page once it was instantiated.
     */
    private val fragmentTags = HashMap<Int, String>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // super can return a fragment the FragmentManager already holds under its tag instead of
        // calling getItem, so the tag is read from the returned item.
        val item = super.instantiateItem(container, position)
        if (item is Fragment) {
            val tag = item.tag
            fragmentTags[position] = tag!!
        }
        return item
    }

    /** Adds a page and its tab title; pages show in the order they are added. */
    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(fragment)
        fragmentTitleList.add(title)
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    /**
     * Pages are built before they are added, so this returns the stored instance; position must be
     * below getCount.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentTitleList[position]
    }
}
