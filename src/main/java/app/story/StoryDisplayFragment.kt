/*
 * Shows one group's stories one at a time: images load through Glide, and videos play in an
 * ExoPlayer that reads through a cache. A StoriesProgressView times each item and calls onNext,
 * onPrev and onComplete. Those calls move currentIndex, store it in the host's savedIndexes map
 * under this fragment's position, and redraw through showCurrentStory. Pressing a touch area
 * pauses both the player and the progress, and releasing resumes them. Taps skip or reverse within
 * the group, or hand off to the host's PageViewOperator at either end. The host must implement
 * PageViewOperator and be a StoryActivityBase, and onStart restores the index before onResume
 * starts the progress.
 */
package app.story

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import free.all.video.downloader.video.downloader.R
import app.databinding.StoryDisplayBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource

import com.task.customViews.StoriesProgressView
import `in`.bribelix.storyview.model.StoryBinder
import `in`.bribelix.storyview.model.StoryViewBinder

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

import com.google.android.exoplayer2.util.Util

import ui.util.CacheProvider
import ui.util.GlideOptions
import ui.util.SwipeGestureListener
import ui.util.formatTimeAgo
import ui.util.hide
import ui.util.show

/**
 * Hosts one StoryParent's list of stories and listens to the progress view so its segment
 * callbacks drive navigation.
 */
class StoryDisplayFragment<StoryParent : StoryViewBinder<StoryType>,
    StoryType : StoryBinder> : Fragment(R.layout.fragment_story_display), StoriesProgressView.StoriesListener {
  /**
   * Page position among the host's pages and the key into savedIndexes; it falls back to 0 when
   * there are no arguments.
   */
  private val positionArg by lazy { arguments?.getInt(EXTRA_POSITION) ?: 0 }
  private val storyParentArg by lazy { arguments?.getParcelable<StoryParent>(EXTRA_STORIES_DATA) as StoryParent }
  /**
   * Every index check in this class compares against the size of this list.
   */
  private val storiesSource by lazy { storyParentArg.provideStories() }
  private lateinit var binding: StoryDisplayBinding
  private var player: ExoPlayer? = null
  private lateinit var pageViewOperator: PageViewOperator<StoryParent, StoryType>
  /**
   * Stays within 0 until size minus 1, because onNext and onPrev only step after shouldMoveNext or
   * shouldMovePrevious allow it.
   */
  private var currentIndex = 0
  /**
   * Written both by the touch listener on press and by the player callback when loading starts.
   */
  private var touchDownTime = 0L
  // a press held longer than this (ms) is consumed instead of treated as a tap
  private var touchThreshold = 500L
  /**
   * Set in onResume and not cleared later; until it is true, neither setupPlayer nor
   * resumePlayback starts playback.
   */
  private var resumed = false
  private var videoReady = false
  /**
   * Both touch areas share one listener, which tells them apart by the view passed to onTap. Every
   * segment starts at 4000 ms; a video segment's length is replaced once its player finishes
   * loading.
   */
  private fun setupViews() {
    val touchAreaListener = StoryTouchListener(requireActivity())
    binding.nextArea.setOnTouchListener(touchAreaListener)
    binding.previousArea.setOnTouchListener(touchAreaListener)
    binding.storiesProgress.setStoriesCount(storiesSource.size)
    binding.storiesProgress.setAllStoryDuration(4000)
    binding.storiesProgress.setStoriesListener(this)
    Glide.with(this)
        .applyDefaultRequestOptions(GlideOptions.options)
        .load(storyParentArg.provideCover())
        .circleCrop()
        .into(binding.storyDisplayCover)
    binding.storyDisplayTitle.text = storyParentArg.provideTitle()
  }
  /**
   * Needs the application context to implement CacheProvider. Builds a fresh player for
   * storiesSource[currentIndex] and releases any player that is already there.
   */
  private fun setupPlayer() {

    val dataSourceFactory =
        DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(requireContext(), getString(R.string.app_name))).setAllowCrossProtocolRedirects(true)

    val cacheDataSourceFactory =
        com.google.android.exoplayer2.upstream.cache.CacheDataSource
            .Factory()
            .setCache((requireContext().applicationContext as CacheProvider).getCache())
            .setUpstreamDataSourceFactory(dataSourceFactory)
            // ignore the cache on error
            .setFlags(2)
    if (player == null) {
      player = ExoPlayer.Builder(requireContext()).setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory)).build()
    } else {
      player?.release()
      player = null
      player = ExoPlayer.Builder(requireContext()).setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory)).build()
    }

    val mediaSource =
        ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(storiesSource[currentIndex].provideStoryUrl())))
    // Prepares without starting; playback only begins here once the fragment has been resumed.
    player?.prepare(mediaSource, false, false)
    if (resumed) {
      player?.playWhenReady = true
    }

    binding.storyDisplayVideo.setShutterBackgroundColor(Color.BLACK)
    binding.storyDisplayVideo.player = player
    player?.addListener(
        object : Player.Listener {
          // When loading starts, the player and the progress pause together. When loading ends,
          // the current segment takes the video's duration, with 8000 ms only if the player is
          // gone, and both resume.
          override fun onIsLoadingChanged(value: Boolean) {
            super.onIsLoadingChanged(value)
            if (value) {
              show(binding.storyDisplayVideoProgress)
              touchDownTime = System.currentTimeMillis()
              pausePlayback()
            } else {
              hide(binding.storyDisplayVideoProgress)
              val s = binding.storiesProgress.progressBarAt(currentIndex)
              s.setDuration(player?.duration ?: 8000L)
              videoReady = true
              resumePlayback()
            }
          }

          // A failed item is skipped. On the last item the host moves to the next group; otherwise
          // the progress bar jumps past the current segment.
          override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            hide(binding.storyDisplayVideoProgress)
            if (currentIndex == storiesSource.size - 1) {
              pageViewOperator.moveToNextStory()
            } else {
              binding.storiesProgress.skip()
            }
          }
        },
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = StoryDisplayBinding.bind(view)
    binding.storyDisplayVideo.useController = false

    // Runs before setupViews; pageViewOperator is already set because onAttach comes before
    // onViewCreated.
    showCurrentStory()
    setupViews()
  }

  /**
   * Advances only while another item exists. On the last item this call changes nothing.
   */
  override fun onNext() {
    if (shouldMoveNext()) {
      ++currentIndex
      saveIndex(currentIndex)
      showCurrentStory()
    }
  }

  override fun onPrev() {
    if (shouldMovePrevious()) {
      --currentIndex
      saveIndex(currentIndex)
      showCurrentStory()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails with a cast error unless the host activity implements PageViewOperator.
    pageViewOperator = context as PageViewOperator<StoryParent, StoryType>
  }

  /**
   * The player is released before the host moves on to the next group.
   */
  override fun onComplete() {
    player?.release()
    pageViewOperator.moveToNextStory()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    player?.release()
  }

  override fun onPause() {
    super.onPause()
    player?.playWhenReady = false
    binding.storiesProgress.stop()
  }

  /**
   * From index 0 the progress starts at the first segment. Otherwise the index is read again from
   * savedIndexes, the story is redrawn and progress starts at that segment; for example, a saved 2
   * of 5 calls startStoriesFrom(2).
   */
  override fun onResume() {
    super.onResume()
    resumed = true
    if (storiesSource[currentIndex].isVideo) {
      // the progress starts anyway; the player's loading callbacks pause and resume it
      if (!videoReady) {
        player?.playWhenReady = false
      }
    }
    player?.seekTo(5)
    player?.playWhenReady = true
    if (currentIndex == 0) {
      binding.storiesProgress.startStories()
    } else {
      val indexSaver = context as StoryActivityBase<*, *>
      currentIndex = indexSaver.savedIndexes()[arguments?.getInt(EXTRA_POSITION) ?: 0]
      showCurrentStory()
      binding.storiesProgress.startStoriesFrom(currentIndex)
    }
  }

  override fun onStart() {
    super.onStart()
    // Restores the saved index for this page before onResume uses it.
    currentIndex = readSavedIndex()
  }

  /**
   * With size 3, index 1 gives 3 > 2, so it moves; index 2 gives 3 > 3, so it stays.
   */
  private fun shouldMoveNext(): Boolean {
    return storiesSource.size > currentIndex + 1
  }

  private fun shouldMovePrevious(): Boolean {
    return currentIndex - 1 >= 0
  }

  /**
   * Stops any earlier video before the views switch. The timestamp updates for images and videos
   * alike, and the host is told about the story only while this fragment is visible.
   */
  private fun showCurrentStory() {
    player?.stop()
    if (storiesSource[currentIndex].isVideo) {
      show(binding.storyDisplayVideo)
      hide(binding.storyDisplayImage)
      show(binding.storyDisplayVideoProgress)
      setupPlayer()
    } else {
      hide(binding.storyDisplayVideo)
      hide(binding.storyDisplayVideoProgress)
      show(binding.storyDisplayImage)
      val requestBuilder: RequestBuilder<Drawable> =
          Glide.with(this)
              .applyDefaultRequestOptions(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).priority(Priority.HIGH))
              .load(storiesSource[currentIndex].provideStoryUrl())
      requestBuilder.into(binding.storyDisplayImage)
    }
    binding.storyDisplayTimestamp.text = formatTimeAgo(storiesSource[currentIndex].provideStoryTimestamp())

    if (isVisible) pageViewOperator.showStory(storyParentArg)
  }

  /**
   * Animates only from fully shown; if the overlay is partway through a fade, the call is ignored.
   */
  private fun hideOverlay() {
    if (binding.storyDisplayOverlay.alpha != 1.0f) return
    binding.storyDisplayOverlay
        .animate()
        .setDuration(
            200,
        )
        .alpha(0.0f)
        .start()
  }

  /**
   * Called when a touch area is pressed and when video loading starts, so the progress does not
   * run ahead of the player.
   */
  fun pausePlayback() {
    player?.playWhenReady = false
    binding.storiesProgress.pause()
  }

  /**
   * Does nothing before the first onResume.
   */
  fun resumePlayback() {
    if (resumed) {
      player?.playWhenReady = true
      showOverlay()
      binding.storiesProgress.resume()
    }
  }

  private fun showOverlay() {
    if (binding.storyDisplayOverlay.alpha != 0.0f) return
    binding.storyDisplayOverlay
        .animate()
        .setDuration(
            100,
        )
        .alpha(1f)
        .start()
  }

  private fun readSavedIndex(): Int {
    // The host must be a StoryActivityBase, or this cast fails.
    val indexSaver = context as StoryActivityBase<*, *>
    return indexSaver.savedIndexes()[positionArg]
  }

  /**
   * Writes to the host's map so that readSavedIndex and onResume can read the index back.
   */
  private fun saveIndex(index: Int) {
    val indexSaver = context as StoryActivityBase<*, *>
    indexSaver.savedIndexes().put(positionArg, index)
  }

  fun getStoryData(): StoryParent =
    storyParentArg

  /**
   * Press and release control pausing; taps, long presses and vertical swipes come through
   * SwipeGestureListener's callbacks.
   */
  private inner class StoryTouchListener(context: FragmentActivity) :
    SwipeGestureListener(context) {
    override fun onPreTouch(view: View, event: MotionEvent): Boolean {
      super.onPreTouch(view, event)
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          touchDownTime = System.currentTimeMillis()
          pausePlayback()
          return false
        }
        MotionEvent.ACTION_UP -> {
          showOverlay()
          resumePlayback()
          // Returns true for a hold: pressed at 1000 and released at 1700 gives 700 > 500, so the
          // result is true.
          return touchThreshold < System.currentTimeMillis() - touchDownTime
        }
        else -> return false
      }
    }

    /**
     * At the group's first or last item, the tap is passed to the host instead of the progress
     * bar.
     */
    override fun onTap(view: View?) {
      if (view == binding.nextArea) {
        if (currentIndex == storiesSource.size - 1) pageViewOperator.moveToNextStory() else binding.storiesProgress.skip()
      } else if (view == binding.previousArea) {
        if (currentIndex == 0) pageViewOperator.moveToPreviousStory() else binding.storiesProgress.reverse()
      }
    }

    override fun onLongPress2() {
      hideOverlay()
    }

    override fun onSwipeDown() {
      pageViewOperator.onSwipeDown()
    }

    override fun onSwipeUp() {
      pageViewOperator.onSwipeUp()
    }
  }

  companion object {
    private const val EXTRA_POSITION = "EXTRA_POSITION"
    private const val EXTRA_STORIES_DATA = "EXTRA_STORIES_DATA"

    /**
     * Packs the position and the parcelable group into arguments, which the lazy fields read back
     * later.
     */
    fun <StoryParent : StoryViewBinder<StoryType>,
        StoryType : StoryBinder> newInstance(
        position: Int,
        story: StoryParent
    ): StoryDisplayFragment<StoryParent, StoryType> {
      val fragment = StoryDisplayFragment<StoryParent, StoryType>()
      val args = Bundle()
      args.putInt(EXTRA_POSITION, position)
      args.putParcelable(EXTRA_STORIES_DATA, story)
      fragment.arguments = args
      return fragment
    }
  }
}
