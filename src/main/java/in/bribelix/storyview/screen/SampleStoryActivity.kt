/*
 * Sample screen on StoryActivityBase that inflates the story layout and hands the base class its
 * view pager and the StorySamples pages. It answers swipes with toasts, handles close by
 * finishing, and logs each viewed page.
 */
package `in`.bribelix.storyview.screen

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import xc.ActivityStoryBinding
import yc.Story2
import yc.StoryParent
import app.story.StoryActivityBase

import `in`.bribelix.storyview.customview.FixedViewPager

import ui.util.StorySamples

class SampleStoryActivity : StoryActivityBase<StoryParent, Story2>() {

    private lateinit var binding: ActivityStoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned first, since getViewPager reads this lateinit and throws
        // UninitializedPropertyAccessException if called before.
        binding = ActivityStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    override fun onSwipeDown() {
        Toast.makeText(this, "onSwipeDown", Toast.LENGTH_SHORT).show()
    }

    override fun onClose() {
        finish()
    }

    override fun getPages(): ArrayList<StoryParent> {
        return StorySamples.storyParents()
    }

    override fun getViewPager(): FixedViewPager {
        return binding.viewPager
    }

    override fun onStoryViewed(storyParent: StoryParent) {
        Log.i("StoryViewed", storyParent.toString())
    }

    override fun onSwipeUp() {
        Toast.makeText(this, "onSwipeUp", Toast.LENGTH_SHORT).show()
    }
}
