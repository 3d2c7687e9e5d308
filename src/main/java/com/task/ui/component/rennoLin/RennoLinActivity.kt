/*
 * Shows curated stories in a pager run by the base class and lets the user download, share or
 * repost the story on screen. The story list comes from the static JwtTokenProvider.cachedStories,
 * which must be non-null whenever getStoryParents runs and is cleared when the activity is finally
 * destroyed. Download first tries to copy a file already cached in AppConfig.storiesDir; otherwise
 * it hands a Post to MediaDownloader, and both paths end in persistAndNotify, which stores the
 * Post and shows a snackbar. Share and repost reuse a cached file or a path recorded in
 * downloadedPaths, and otherwise fetch into storiesDir before sending a content URI.
 */
package com.task.ui.component.rennoLin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.calvetec.rennolin.model.CuratedUser
import com.calvetec.rennolin.model.Story
import com.calvetec.rennolin.model.UsersWithStories
import com.calvetec.roomdb.downloads.model.Post
import com.google.android.material.snackbar.Snackbar
import com.task.ui.component.viewPosts.ViewPostActivity
import app.resources.AppConfig
import app.ads2.Analytics as EventTracker
import app.core.JwtTokenProvider
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RennoLinBinding
import app.download.DownloadListener
import app.download.MediaDownloader
import com.downloader.OnDownloadListener as DownloadCompletionListener
import com.downloader.Error as DownloadError
import com.downloader.Progress as DownloadProgress
import com.downloader.PRDownloader as Downloader
import free.all.video.downloader.video.downloader.R
import `in`.bribelix.storyview.customview.FixedViewPager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.story.StoryDisplayFragment
import app.ads2.Analytics
import app.ads2.showToast

@AndroidEntryPoint
class RennoLinActivity :
    BaseRennoLinActivity<UsersWithStories, Story>() {

    /**
     * Inflated in onCreate, and getViewPager and the click listeners read it, so nothing may touch
     * it before onCreate has run.
     */
    private lateinit var binding: RennoLinBinding
    private val viewModel: RennoLinViewModel by viewModels()
    /**
     * Maps a storyPk to the absolute path of a file fetched during this activity's life; it is
     * held only in memory, so it is empty again after recreation.
     */
    private val downloadedPaths = HashMap<Long, String>()
    private var category = "All"

    override fun getStoryParents(): ArrayList<UsersWithStories> {
        val parentStories = ArrayList<UsersWithStories>()
        // The list is copied into a new ArrayList so the base class never holds the shared static
        // list itself; the !! throws if cachedStories was not set first.
        parentStories.addAll(JwtTokenProvider.cachedStories!!)
        return parentStories
    }

    override fun getViewPager(): FixedViewPager {
        return binding.viewPager
    }

    override fun logStoriesWatch(storyParent: UsersWithStories) {
        val params = Bundle()
        params.putString("type", "curated")
        // The parent's user must be non-null, or the !! throws before the event is logged.
        params.putString("handle", storyParent.user!!.username)
        EventTracker.logEvent("StoriesWatch", params)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RennoLinBinding.inflate(layoutInflater)
        // Without a CATEGORY extra the value stays "All".
        category = intent.getStringExtra("CATEGORY") ?: "All"
        setContentView(binding.root)
        initViews()

        // Each button passes itself as the view, and for download that view later anchors the
        // snackbar.
        binding.ivDownload.setOnClickListener { onDownloadClicked(binding.ivDownload) }
        binding.ivShare.setOnClickListener { onShareClicked(binding.ivShare) }
        binding.ivRepost.setOnClickListener { onRepostClicked(binding.ivRepost) }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared list on a final destroy means the next launch must set it again before
        // getStoryParents runs.
        if (!isChangingConfigurations) JwtTokenProvider.cachedStories = null
    }

    override fun onStoriesShown() {
    }

    override fun onStoryFinished() {
    }

    private fun onDownloadProgress(progress: DownloadProgress) {
    }

    /**
     * Completion listener for the share-path download: it records where the file landed and then
     * shares it with the same target that was requested.
     */
    private class DownloadCallback(
        private val fileName: String,
        private val activity: RennoLinActivity,
        private val storyId: Long,
        private val isVideo: Boolean,
        private val needsInstagram: Boolean
    ) : DownloadCompletionListener {
        override fun onDownloadComplete() {
            // This rebuilds the same storiesDir plus file name that shareStory passed to the
            // downloader, e.g. storiesDir + "987.mp4".
            val path = AppConfig.storiesDir + fileName
            // Recording the path lets a later share of the same story skip the download.
            activity.downloadedPaths[storyId] = path
            activity.shareFile(File(path), isVideo, needsInstagram)
        }

        override fun onError(error: DownloadError) {
            // Nothing is recorded on failure, so the next share of this story tries the download
            // again.
            showToast(activity, "Some error occurred")
        }
    }

    private fun onDownloadClicked(view: View) {
        // The current page comes from currentPosition, and its fragment supplies the user and
        // story list.
        val data = pages.getItem(currentPosition) as StoryDisplayFragment<UsersWithStories, Story>
        val parent = data.getStoryData()
        val user = parent.user!!
        // A page with no entry in storyIndexes falls back to story 0, e.g. a page the user never
        // advanced within.
        val story = parent.stories!![storyIndexes.get(currentPosition, 0)]
        val params = Bundle()
        params.putString("nameOfPublisher", user.username)
        val type = if (story.isVideo) "video" else "img"
        params.putString("type", type)
        Analytics.logEvent("downloadedCuratedStory", params)
        val url = if (story.isVideo) story.videoUrl else story.imageUrl
        // Named from storyPk and media type, e.g. pk 987 as video gives "987.mp4"; shareStory uses
        // the same naming, so a file fetched for sharing is found here.
        val fileName = story.storyPk.toString() + (if (story.isVideo) ".mp4" else ".jpg")
        val savedFile = File(AppConfig.storiesDir + fileName)
        if (savedFile.exists()) {
            // The story is already cached, so copy it into the downloads folder instead of fetching it again.
            lifecycleScope.launch(Dispatchers.IO) {
                // A millisecond timestamp gives each copy its own name, e.g. 1234 ms gives
                // "1234.jpg", so repeated downloads of one story do not clash in the downloads
                // folder.
                val name =
                    System.currentTimeMillis().toString() + if (story.isVideo) ".mp4" else ".jpg"
                try {
                    savedFile.copyTo(
                        File(AppConfig.downloadPath(), name),
                        overwrite = true
                    )
                    val downloadUrl =
                        "https://instagram.com/stories/" + user.username + "/" + story.storyPk + "/"
                    val post = Post(
                        0,
                        downloadUrl,
                        user.username,
                        "",
                        story.thumbnailUrl,
                        "",
                        arrayListOf(),
                        arrayListOf(),
                        arrayListOf(),
                        2,
                        1,
                        "POST"
                    )
                    // The local path is stored as a bare file name, relative to
                    // AppConfig.downloadPath(), which is how onCompleted below rebuilds it.
                    post.mediaUrls.add(url)
                    post.localPaths.add(name)
                    // This is called from the IO coroutine; persistAndNotify moves the snackbar to
                    // the main thread itself.
                    persistAndNotify(post, view)
                } catch (e: Exception) {
                    // If the copy fails for any reason, the story is fetched from the network
                    // instead.
                    startDownload(user, story, url, view)
                }
            }
        } else {
            startDownload(user, story, url, view)
        }
    }

    /**
     * Builds a Post whose first field is the story page URL and whose media list holds the one
     * media URL, then lets MediaDownloader save it under AppConfig.downloadPath().
     */
    private fun startDownload(user: CuratedUser, story: Story, url: String, parentView: View) {
        var downloadUrl = "https://instagram.com/stories/" + user.username + "/"
        downloadUrl = downloadUrl + story.storyPk + "/"
        val post = Post(
            0,
            downloadUrl,
            user.username,
            "",
            story.thumbnailUrl,
            "",
            arrayListOf(),
            arrayListOf(),
            arrayListOf(),
            2,
            1,
            "POST"
        )
        post.mediaUrls.add(url)
        MediaDownloader(
            post,
            object : DownloadListener() {
                override fun onMediaStarted(index: Int, childId: Int) {
                    // runOnUiThread puts the toast on the main thread whichever thread the
                    // downloader reports from.
                    runOnUiThread { showDownloadingToast(this@RennoLinActivity) }
                }

                // Errors, progress and per-file saves are ignored; only start and completion act.
                override fun onError(error: String) {}
                override fun onProgress(progress: DownloadProgress) {}
                override fun onFileSaved(localPath: String) {}
                override fun onCompleted(downloadedPost: Post) {
                    // localPaths[0] is read as a name relative to downloadPath(), the same
                    // convention as the copy branch, and only the first media file is recorded.
                    val path = AppConfig.downloadPath() + downloadedPost.localPaths[0]
                    downloadedPaths[story.storyPk] = path
                    persistAndNotify(downloadedPost, parentView)
                }
            },
            AppConfig.downloadPath(),
            ""
        ).start()
    }

    /**
     * It can be called from any thread: the insert runs on IO through the view model and the
     * snackbar is posted to the main thread.
     */
    private fun persistAndNotify(completedPost: Post, parentView: View) {
        viewModel.insertPost(completedPost)
        runOnUiThread { showDownloadSnackbar(parentView, this, completedPost) }
    }

    private fun showDownloadSnackbar(parentView: View, activity: RennoLinActivity, post: Post) {
        val snackbar =
            Snackbar.make(parentView, activity.getString(R.string.story_downloaded_successfully), Snackbar.LENGTH_LONG)
        // Anchoring to the tapped button places the snackbar above it instead of at the bottom
        // edge.
        snackbar.setAnchorView(parentView)
        // "Open" passes the stored Post to ViewPostActivity.
        snackbar.setAction("Open") { v -> openDownloadedPost(activity, post, v) }
        snackbar.show()
    }

    private fun openDownloadedPost(activity: RennoLinActivity, completedPost: Post, v: View) {
        val intent = Intent(activity, ViewPostActivity::class.java)
        // putExtra accepts Post here, so Post is Parcelable or Serializable.
        intent.putExtra("POST", completedPost)
        activity.startActivity(intent)
    }

    private fun onShareClicked(view: View) {
        val params = Bundle()
        params.putString("ClickedOn", "Share")
        Analytics.logEvent("CuratedStoryAction", params)
        val data = pages.getItem(currentPosition) as StoryDisplayFragment<UsersWithStories, Story>
        val stories = data.getStoryData().stories!!
        // false sends the file through a chooser rather than to one app.
        shareStory(stories[storyIndexes.get(currentPosition, 0)], false)
    }

    private fun onRepostClicked(view: View) {
        val params = Bundle()
        params.putString("ClickedOn", "Repost")
        Analytics.logEvent("CuratedStoryAction", params)
        // A null launch intent means no app with that package is installed, so the user is sent to
        // its market listing instead of sharing.
        val instagramIntent = packageManager.getLaunchIntentForPackage("com.instagram.android")
        if (instagramIntent == null) {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            browserIntent.data = Uri.parse("market://details?id=com.instagram.android")
            startActivity(browserIntent)
        } else {
            val data = pages.getItem(currentPosition) as StoryDisplayFragment<UsersWithStories, Story>
            val stories = data.getStoryData().stories!!
            // true limits the send intent to that one package.
            shareStory(stories[storyIndexes.get(currentPosition, 0)], true)
        }
    }

    /**
     * Looks for a file in this order: the storiesDir cache, then a path recorded in
     * downloadedPaths, then a fresh download into storiesDir.
     */
    private fun shareStory(story: Story, needsInstagram: Boolean) {
        val isVideo = story.isVideo
        val fileName = story.storyPk
            .toString() + if (isVideo) ".mp4" else ".jpg"
        val url = if (isVideo) story.videoUrl else story.imageUrl
        val file = File(AppConfig.storiesDir + fileName)

        if (file.exists()) {
            shareFile(file, isVideo, needsInstagram)
        } else if (downloadedPaths[story.storyPk] != null) {
            shareFile(File(downloadedPaths[story.storyPk]!!), isVideo, needsInstagram)
        } else {
            val callback = DownloadCallback(fileName, this@RennoLinActivity, story.storyPk, isVideo, needsInstagram)
            // The download lands in storiesDir under the same name, so the next share of this
            // story takes the first branch.
            val dl = Downloader.download(url, AppConfig.storiesDir, fileName)
            // Progress goes to onDownloadProgress, and the start or resume shows the downloading
            // toast.
            dl.build().setOnProgressListener { progress -> onDownloadProgress(progress) }
                .setOnStartOrResumeListener {
                    showDownloadingToast(this@RennoLinActivity)
                }
                .start(callback)
        }
    }

    private fun showDownloadingToast(activity: RennoLinActivity) {
        showToast(activity, "Downloading...")
    }

    private fun shareFile(file: File, isVideo: Boolean, needsInstagram: Boolean) {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        val uri = FileProvider.getUriForFile(
            this@RennoLinActivity,
            "free.all.video.downloader.video.downloader.provider", file
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = if (isVideo) "video/*" else "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With a package set, the intent goes straight to that app with no chooser and no extra
        // text.
        if (needsInstagram) {
            intent.setPackage("com.instagram.android")
            startActivity(intent)
        } else {
            intent.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.share_downloaded_text) + packageName
            )
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.share_via)
                )
            )
        }
    }

}
