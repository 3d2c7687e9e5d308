/*
 * Shows the media of one post. It reads the path and user name from the arguments, then either
 * plays an .mp4 with ExoPlayer or loads an image with Glide, from a URL or from a file under
 * AppConfig.downloadPath(). The player's lifecycle depends on the API level. Above 23 it is
 * created in initListeners or onResume and released in onStop. At 23 or below it is created in
 * onResume and released in onPause. A release saves the window index and position so that the next
 * setup resumes there. A full-screen dialog shows the same player by moving its output between
 * views.
 */
package com.task.ui.component.viewPosts

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.widget.Toast
import app.binding.VideoItemBinding
import app.resources.AppConfig
import app.ui.BaseBindingFragment
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import android.os.Build.VERSION as DeviceInfo
import com.google.android.exoplayer2.ui.PlayerView
import free.all.video.downloader.video.downloader.R
import java.io.File

class MediaPlayerFragment : BaseBindingFragment<VideoItemBinding>(R.layout.fragment_view_post) {

    private val tag = "ViewPostFragment"
    private var player: SimpleExoPlayer? = null
    var mediaPath: String = ""
        private set
    /**
     * The value is computed once, on first read. Any path containing ".mp4" anywhere counts as a
     * video.
     */
    private val isVideo by lazy { mediaPath.contains(".mp4") }
    /**
     * releasePlayer saves these two values and setupPlayer restores them through seekTo.
     */
    private var windowIndex = 0
    private var playbackPosition: Long = 0

    /**
     * This is true when releasePlayer closed the full-screen dialog. It stops the dismiss listener
     * from switching a released player and tells setupPlayer to reopen full screen.
     */
    private var videoDialogUnset = false

    /** The video full screen, on the same player. */
    private val videoDialog: Dialog by lazy {
        val fullView = PlayerView(requireContext())
        Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(fullView)
            setOnShowListener {
                // switchTargetView moves the player's output from the inline view to the dialog's
                // view without rebuilding the player.
                player?.let { PlayerView.switchTargetView(it, binding.videoView, fullView) }
            }
            setOnDismissListener {
                if (!videoDialogUnset) {
                    player?.let { PlayerView.switchTargetView(it, fullView, binding.videoView) }
                }
            }
        }
    }


    @SuppressLint("UnsafeOptInUsageError")
    private fun setupPlayer() {
        // ExoPlayer implements the Player interface
        player = SimpleExoPlayer.Builder(requireContext()).build()


        // Bind the player to the view.
        binding.videoView.player = player

        if (videoDialogUnset) {
            videoDialogUnset = false
            videoDialog.show()
        }

        val mediaItem =
            MediaItem.fromUri(
                if (mediaPath.startsWith("http")) {
                    mediaPath
                } else {
                    AppConfig.downloadPath() + mediaPath
                }
            )

        player?.setMediaItem(mediaItem)
        // The player is prepared paused at the saved position, and the user starts playback.
        player?.playWhenReady = false
        player?.seekTo(windowIndex, playbackPosition)
        player?.prepare()
    }

    private fun releasePlayer() {
        player?.let { exoPlayer ->
            if (videoDialog.isShowing) {
                // The flag is set before dismiss so that the dismiss listener skips switching the
                // view back.
                videoDialogUnset = true
                videoDialog.dismiss()
            }
            playbackPosition = exoPlayer.currentPosition
            windowIndex = exoPlayer.currentWindowIndex
            exoPlayer.release()
            player = null
        }
    }


    override fun createBinding(view: View): VideoItemBinding {
        return VideoItemBinding.bind(view)
    }

    override fun initViews() {
    }

    override fun initListeners() {
        try {
            // A missing argument makes !! throw, and the catch below shows a toast instead.
            mediaPath = requireArguments().getString("MEDIA_LOCAL_PATH")!!
            binding.tvUserName.text = requireArguments().getString("USER_NAME")!!
            if (isVideo) {
                binding.rlImageView.visibility = View.GONE
                binding.videoView.visibility = View.VISIBLE
                binding.expandVideo.visibility = View.VISIBLE
                // Above API 23 the player is created here. At 23 or below, onResume creates it.
                if (DeviceInfo.SDK_INT > 23) {
                    setupPlayer()
                }
                binding.expandVideo.setOnClickListener {
                    videoDialog.show()
                }
            } else {
                // For images, a path containing "http" anywhere is loaded as a URL, and any other
                // path is loaded as a file in the download folder.
                if (mediaPath.contains("http")) {
                    binding.rlImageView.visibility = View.VISIBLE
                    binding.videoView.visibility = View.GONE
                    binding.expandVideo.visibility = View.GONE

                    Glide.with(requireActivity()).load(mediaPath)
                        .into(binding.imageView)
                } else {
                    binding.rlImageView.visibility = View.VISIBLE
                    binding.videoView.visibility = View.GONE
                    binding.expandVideo.visibility = View.GONE

                    Glide.with(requireActivity()).load(File(AppConfig.downloadPath() + mediaPath))
                        .into(binding.imageView)
                }
            }
        } catch (e: Exception) {
            Toast.makeText(requireActivity(), getString(R.string.not_valid_file), Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isVideo) {
            player?.pause()
            // At API 23 or below, the player is released as soon as the fragment pauses.
            if (DeviceInfo.SDK_INT <= 23) {
                releasePlayer()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVideo) {
            // The player == null check skips setup when a player already exists, such as one
            // created in initListeners, so two players are never created.
            if (DeviceInfo.SDK_INT <= 23 || player == null) {
                setupPlayer()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (isVideo) {
            // Above API 23, the player is kept through onPause and released only in onStop.
            if (DeviceInfo.SDK_INT > 23) {
                releasePlayer()
            }
        }
    }
}
