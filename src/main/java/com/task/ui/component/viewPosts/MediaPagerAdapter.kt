/*
 * Feeds a pager one pre-added fragment per media path, filling that fragment's arguments with its
 * path and the user name when the page is requested. The page count follows localPaths, so
 * addFragment must be called at least once per path beforehand, or getItem goes out of bounds.
 */
package com.task.ui.component.viewPosts

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MediaPagerAdapter(
    fragmentManager: FragmentManager,
    private val localPaths: ArrayList<String>,
    private val userName: String,
) : FragmentPagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    private val fragments = ArrayList<Fragment>()

    override fun getItem(position: Int): Fragment {
        val arguments = Bundle()
        arguments.putString("MEDIA_LOCAL_PATH", localPaths[position])
        arguments.putString("USER_NAME", userName)
        // Only page 0 gets the FIRST flag, so later pages simply lack the key.
        if (position == 0) {
            arguments.putBoolean("FIRST", true)
        }
        // The same fragment instance is returned each time, with fresh arguments.
        fragments[position].arguments = arguments
        return fragments[position]
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getCount(): Int = localPaths.size
}
