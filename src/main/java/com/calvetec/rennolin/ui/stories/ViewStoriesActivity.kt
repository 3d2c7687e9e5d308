/*
 * Pages through story parents copied from a list cached in JwtTokenProvider, logs an analytics
 * event when a parent is watched, and clears that cache on destroy.
 */
package com.calvetec.rennolin.ui.stories

import android.os.Bundle
import androidx.activity.viewModels
import app.core.Analytics
import app.core.JwtTokenProvider
import databinding.ViewStoriesBinding
import com.calvetec.rennolin.model.Story
import com.calvetec.rennolin.model.UsersWithStories
import `in`.bribelix.storyview.customview.FixedViewPager

class ViewStoriesActivity : ViewStoriesBaseActivity<UsersWithStories, Story>() {

    private lateinit var binding: ViewStoriesBinding
    private val viewModel: RennoLinViewModel by viewModels()
    private var category: String = "All"

    override fun onStoryParentWatched(storyParent: UsersWithStories) {
        val bundle = Bundle().apply {
            putString("type", "curated")
            // A parent whose user is null makes this throw.
            putString("handle", storyParent.user!!.username)
        }
        Analytics.logEvent("StoriesWatch", bundle)
    }

    override fun getViewPager(): FixedViewPager {
        return binding.viewPager
    }

    override fun getStoryParents(): ArrayList<UsersWithStories> {
        return ArrayList<UsersWithStories>().apply {
            // The cache must be set before this runs, or the non-null assertion throws.
            addAll(JwtTokenProvider.cachedStories!!)
        }
    }

    override fun requestStories() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before anything calls getViewPager, because reading an unset
        // lateinit property throws.
        binding = ViewStoriesBinding.inflate(layoutInflater)
        // category stays "All" unless the intent carries a CATEGORY extra.
        intent.getStringExtra("CATEGORY")?.let { category = it }
        setContentView(binding.root)
        initStoryPager()
    }

    override fun setUpViews() {}

    override fun onDestroy() {
        super.onDestroy()
        // After this, the cache must be filled again before another viewer reads it.
        JwtTokenProvider.cachedStories = null
    }

    companion object
}
