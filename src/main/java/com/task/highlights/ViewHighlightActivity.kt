/*
 * Shows the items of one highlight reel full screen as timed stories. onCreate reads the
 * highlightId extra and builds the reel key. It observes the view model's highlights and then asks
 * it to load them with the stored cookies. A successful result fills items, sizes the progress bar
 * and loads the first image, whose first ready callback starts the timer. StoriesProgressView then
 * calls onNext, onPrev and onComplete, which move currentIndex and swap the image. Taps on
 * viewPrev and viewNext skip or reverse, and holding either one pauses.
 */
package com.task.highlights

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.repository.ApiResult
import ui.base.BaseActivity
import app.binding.ViewHighlightBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.task.customViews.StoriesProgressView
import com.task.model.HighlightItem
import com.task.model.HighlightItemsResponse
import logging.DebugLog
import app.download.RetrofitProvider
import prefs.SharedPrefs
import repository.ProfileRepository
import api.InstagramApi
import viewmodel.ListViewModel

class ViewHighlightActivity : BaseActivity<ListViewModel, ViewHighlightBinding, ProfileRepository>(), StoriesProgressView.StoriesListener {

    private val tag = "ViewHighlightActivity"
    /**
     * Index into items of the image on screen; onNext raises it, and onPrev lowers it but never
     * below zero.
     */
    private var currentIndex: Int = 0
    private var reelKey: String? = null
    private val items = arrayListOf<HighlightItem>()
    /**
     * Set on each ACTION_DOWN and compared on ACTION_UP to tell a hold from a tap.
     */
    private var lastTouchTime: Long = 0
    /**
     * Milliseconds a press must exceed to count as a hold: down at 1000 and up at 1600 gives 600 >
     * 500, so the release is consumed and no click fires.
     */
    private var longPressDelay = 500L

    override fun getViewModelClass(): Class<ListViewModel> {
        return ListViewModel::class.java
    }

    override fun inflateBinding()= ViewHighlightBinding.inflate(layoutInflater)

    override fun createRepository(): ProfileRepository{
        val api = RetrofitProvider().getInstagramRetrofit()
            .create(InstagramApi::class.java)
        return ProfileRepository(api)
    }

    /**
     * Assigned in onCreate before the early return, so onDestroy can always call stop on it.
     */
    lateinit var storiesProgressView: StoriesProgressView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.ivClose.setOnClickListener { view -> onCloseClicked(view) }
        storiesProgressView = binding.storiesProgress

        // Without the extra, only the close button is wired and no load is requested.
        if (!intent.hasExtra("highlightId")) return

        val highlightId = intent.getStringExtra("highlightId")!!
        // Also the key that selects the reel from the response's reels map, for example id abc
        // gives "highlight:abc".
        reelKey = "highlight:$highlightId"

        viewModel.highlights.observe(this) { result ->
            if (result == null) return@observe
            if (result is ApiResult.Loading) {
                binding.pbLoading.show()
            }
            else if (result is ApiResult.Success) {
                binding.pbLoading.hide()
                // Null when the response has no reel under reelKey; the title is then cleared and
                // the else branch closes the activity.
                val type = (result.data as HighlightItemsResponse).reels[reelKey]
                binding.tvTitle.text = type?.title
                if (type != null && type.items != null && type.items.isNotEmpty()) {
                    // Appends to items without clearing what it already holds.
                    items.addAll(type.items)

                    storiesProgressView.setStoriesCount(items.size)
                    storiesProgressView.setAllStoryDuration(4000)

                    // Only the first image is loaded here; later ones are loaded by onNext and
                    // onPrev.
                    Glide.with(this)
                        .load(items[0].image_versions2.candidates.first().url)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false leaves the failure to Glide, and the timer is
                                // not started.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The first ready callback starts the timer; any later one for
                                // this request resumes it.
                                if (isFirstResource) storiesProgressView.startStories() else storiesProgressView.resume()
                                return false
                            }
                        })
                        .into(binding.ivStoryPost)

                    // The listener is attached only after items is filled, so onNext and onPrev
                    // index into a populated list.
                    storiesProgressView.setStoriesListener(this)

                    binding.viewPrev.setOnClickListener { view -> onPreviousTapped(view) }
                    // Each view has both a click and a touch listener: the touch listener pauses
                    // on press and decides whether the click fires.
                    binding.viewPrev.setOnTouchListener(touchListener)

                    binding.viewNext.setOnClickListener { view -> onNextTapped(view) }
                    binding.viewNext.setOnTouchListener(touchListener)
                } else {
                    showToast("Some Error Occurred")
                    finish()
                }
            }
            else if (result is ApiResult.Error) {
                binding.pbLoading.hide()
                // A 403 clears LOGGED_IN_INSTA; network errors only show a message, and other
                // codes are also logged.
                if (result.code == 403){
                    showToast("Please login to instagram again.")
                    SharedPrefs.putBoolean("LOGGED_IN_INSTA", false)
                }
                else if (result.isNetworkError) {
                    showToast("Network Error")
                } else {
                    showToast("API Failed: ${result.code}")
                    DebugLog.forTag(tag).error("RequestUserHighlightsData_Error_${result.code}")
                }
                // Every error ends the activity.
                finish()
            }
        }

        val cookiesInstagram = SharedPrefs.getString("COOKIES_INSTAGRAM").toString()
        // The observer is registered before the load is requested, so the load's results reach it.
        viewModel.loadHighlights(
            cookiesInstagram,
            reelKey!!
        )
    }

    private fun onCloseClicked(view: View?) {
        finish()
    }

    private fun onNextTapped(view: View?) {
        // The image is not changed here; it changes only in onNext and onPrev.
        storiesProgressView.skip()
    }

    private fun onPreviousTapped(view: View?) {
        storiesProgressView.reverse()
    }

    override fun onNext() {
        // Pre-increment: from index 0 this loads items[1] and leaves currentIndex at 1.
        Glide.with(this)
            .load(items[++currentIndex].image_versions2.candidates.first().url)
            .into(binding.ivStoryPost)
    }

    override fun onPrev() {
        // At the first item nothing is loaded and currentIndex stays 0.
        if (currentIndex - 1 < 0) return
        Glide.with(this)
            .load(items[--currentIndex].image_versions2.candidates.first().url)
            .into(binding.ivStoryPost)
    }

    override fun onComplete() {
        finish()
    }

    override fun onDestroy() {
        storiesProgressView.stop()
        super.onDestroy()
    }

    // Pauses the stories while pressed; a press longer than longPressDelay consumes the release
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false lets the view keep tracking the gesture, so ACTION_UP still
                // reaches this listener and a click can follow.
                lastTouchTime = System.currentTimeMillis()
                storiesProgressView.pause()
                return@OnTouchListener false
            }
            MotionEvent.ACTION_UP -> {
                val timeNow = System.currentTimeMillis()
                storiesProgressView.resume()
                // Strictly greater, so a press of exactly 500 ms still counts as a tap.
                val isLongPress = longPressDelay < timeNow - lastTouchTime
                return@OnTouchListener isLongPress
            }
        }
        // Moves and cancels are not consumed and do not resume the stories.
        false
    }
}
