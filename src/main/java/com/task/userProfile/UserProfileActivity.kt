/*
 * Shows a social profile passed in through intent extras and lets the user pick posts from its
 * tabs and save their media to the device. Profile details come either from a view-model call made
 * with the stored login cookies or from a JSON request that carries the same cookies; both paths
 * end in populateProfile, which builds three tab fragments that report picks through
 * PostSelectListener. Picked posts are kept in selectedPosts and downloaded one at a time.
 * startDownload resets the counters, then startNextDownload takes the next post and scrapes it or
 * downloads it directly, and each success, failure or skip removes that post and moves on until
 * finishIfDone shows the result. A batch of more than one post, when the App is not ready, first
 * shows a dialog offering a rewarded ad. The dialog's upgrade text is built from the lifetime SKU
 * price, and the profile picture has its own one-file download.
 */
package com.task.userProfile

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.SkuDetails
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.calvetec.roomdb.downloads.PostsDB
import com.calvetec.roomdb.downloads.model.Post
import com.bumptech.glide.Glide
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.task.App
import ads.callback.RewardedAdCallback
import app.repository.ApiResult
import billing.BillingHelper
import app.resources.AppConfig
import app.binding.UserProfileBinding
import app.binding.WatchAdBinding
import com.downloader.Progress as DownloadProgress
import app.download.DownloadListener
import app.download.HighlightMediaScraper
import app.download.MediaDownloader
import app.download.MediaLinks
import app.download.PostMediaScraper
import app.download.ScrapeCallback
import prefs.SharedPrefs
import app.ads2.AdPlacement
import app.ads2.Analytics
import utils.NetworkUtils
import utils.createDialog
import utils.isOnline
import app.ads2.loadRewarded
import app.ads2.makeGone
import app.ads2.makeVisible
import app.ads2.safeApiCall
import app.ads2.AppContextHolder
import app.ads2.showSnackbar
import app.ads2.showToast
import free.all.video.downloader.video.downloader.R
import org.json.JSONObject
import java.util.Currency
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import urls.ApiUrls

/**
 * Holds both the profile screen and the download queue, so the selection map, the counters and the
 * current post are shared state that the tab callbacks, the scraper callbacks and the downloader
 * callbacks all read and change on this one object.
 */
class UserProfileActivity : HiltUserProfileActivity() {
    private lateinit var binding: UserProfileBinding

    @Inject
    lateinit var postsDb: PostsDB

    /**
     * Supplies savePost for finished downloads and getUserInfo for the logged-in profile path.
     */
    private val viewModel: UserProfileViewModel by viewModels()
    /**
     * Taken from the App's config in onCreate; while it is null no price is observed and priceText
     * keeps its placeholder.
     */
    private var billingManager: BillingHelper? = null
    /**
     * Filled from the required "pk" extra; fetchUserData sends it, and every tab fragment gets it
     * in its arguments.
     */
    var userId: String? = null
        private set
    /**
     * Starts as the "pic" extra, or empty when that extra is absent, and populateProfile replaces
     * it with the fetched picture URL, so a profile-picture download after loading uses the
     * fetched value.
     */
    private var profilePicUrl = ""
    /**
     * Read once in onCreate to pick between fetchUserData and fetchProfile.
     */
    private var loggedInToInstagram = false
    private var followedByViewer: Boolean? = null
    /**
     * Set from an extra that defaults to false, so it is non-null by the time populateProfile
     * reads it with !!; true shows the private badge and hides the save-posts label.
     */
    private var isPrivate: Boolean? = null
    private var isRequested = false
    /**
     * Flipped only by toggleSelectMode; turning it off also clears selectedPosts.
     */
    var selectMode = false
        private set
    var username = ""
        private set
    /**
     * Picked posts keyed by postUrl, so picking the same URL twice keeps one entry. The download
     * loop removes each entry when it succeeds, fails or is skipped, and an empty map is what ends
     * a run.
     */
    val selectedPosts = HashMap<String, Post>()
    /**
     * Media URLs still to be saved for currentPost; onFileSaved drops one from the front for each
     * saved file.
     */
    private val mediaUrls = ArrayList<String>()
    /**
     * Relative paths saved so far for currentPost, newest first; its size plus one is the media
     * number shown in the status line.
     */
    private val localPaths = ArrayList<String>()
    /**
     * The selection size captured when Download is tapped. Each status line shows totalPosts -
     * selectedPosts.size + 1 as the current post number, so this must not change during a run.
     */
    var totalPosts = 0
        private set
    /**
     * Reset by startDownload and raised once for each failed or skipped post.
     */
    var failedCount = 0
    /**
     * Reset by startDownload and raised once for each finished post; finishIfDone uses it to
     * choose between the failure snackbar and the success card and as the batch count it logs.
     */
    var savedCount = 0
    /**
     * Set true when a post's first media starts and cleared only in finishIfDone; while it is true
     * the Download button, toggleSelectMode and Back do nothing.
     */
    var downloadActive = false
    /**
     * True from the moment an ad load starts until a load callback arrives, so more taps on Watch
     * do not start a second load.
     */
    private var adPending = false
    /**
     * Placeholder until SKU details arrive; the dialog reads it through getUpgradeMessage, so a
     * later price update is picked up the next time the message is read.
     */
    private var priceText: SpannableString = SpannableString("...")
    private lateinit var mediaPagerAdapter: MediaPagerAdapter
    /**
     * The post being worked on, set by startNextDownload; the scraper, downloader and skip paths
     * read it with !!, so none of them may run before startNextDownload has set it.
     */
    private var currentPost: Post? = null
    @Inject
    lateinit var sharedPrefUtil: SharedPrefs
    /**
     * Holds the loaded ad while its full-screen content is up.
     */
    private var rewardedAd: RewardedAd? = null
    private var maxRewardedAd: MaxRewardedAd? = null

    /**
     * Created on first access. Tapping Watch starts the ad flow unless a load is already pending.
     */
    private val batchDialog: Dialog by lazy {
        createDialog(
            WatchAdBinding.inflate(layoutInflater),
            listener = object : WatchAdListener {
                override fun onCloseClicked(dialog: Dialog) {

                }

                override fun onWatchClicked(dialog: Dialog, progress: ProgressBar) {
                    if (!adPending) showAdThenDownload(progress)
                }

                override fun getUpgradeMessage(): CharSequence = priceText
            }
        )
    }

    /**
     * Loads a rewarded ad for the batch placement and, in each outcome the callbacks handle (the
     * ad is dismissed, fails to show or fails to load, for either ad network), dismisses the
     * dialog and calls startDownload, so the batch goes ahead even when no ad can be shown.
     */
    private fun showAdThenDownload(progress: ProgressBar) {
        adPending = true
        progress.makeVisible()
        loadRewarded(
            this,
            AdPlacement.BATCH_DOWNLOAD_R,
            object : RewardedAdCallback {
                override fun onRewardedLoaded(rewardedAd: RewardedAd) {
                    adPending = false
                    progress.makeGone()
                    this@UserProfileActivity.rewardedAd = rewardedAd
                    // The full-screen callback is attached before show so that both the dismissal
                    // and a failure to show reach startDownload.
                    this@UserProfileActivity.rewardedAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                dismissBatchDialog()
                                startDownload()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                dismissBatchDialog()
                                startDownload()
                            }
                        }
                    this@UserProfileActivity.rewardedAd!!.show(this@UserProfileActivity) {
                    }
                }

                // Every load attempt failed: hide the spinner and download without an ad.
                override fun onRewardedLoadErrors(adErrors: List<String>) {
                    adPending = false
                    progress.makeGone()
                    dismissBatchDialog()
                    startDownload()
                }


                // For this ad type the ad is shown from the listener's onAdLoaded, and hiding it
                // starts the download.
                override fun onMaxRewardedLoaded(rewardedAd: MaxRewardedAd) {
                    adPending = false
                    progress.makeGone()
                    this@UserProfileActivity.maxRewardedAd = rewardedAd
                    this@UserProfileActivity.maxRewardedAd!!.setListener(object :
                        MaxRewardedAdListener {
                        override fun onAdLoaded(ad: MaxAd) {
                            progress.makeGone()
                            maxRewardedAd?.showAd()
                        }

                        override fun onAdDisplayed(ad: MaxAd) {}

                        override fun onAdHidden(ad: MaxAd) {
                            dismissBatchDialog()
                            startDownload()
                        }

                        override fun onAdClicked(ad: MaxAd) {}

                        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                            progress.makeGone()
                            dismissBatchDialog()
                            startDownload()
                        }

                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                            dismissBatchDialog()
                            startDownload()
                        }

                        override fun onRewardedVideoStarted(ad: MaxAd) {}

                        override fun onRewardedVideoCompleted(ad: MaxAd) {}

                        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}
                    })
                }

            })
    }

    /**
     * Reading batchDialog here creates the lazy dialog if it does not exist yet.
     */
    private fun dismissBatchDialog() {
        batchDialog.dismiss()
    }

    /**
     * Wires the screen. Required extras are read first, then the profile load is started, and then
     * the click handlers for select, profile-picture download, Download, Open and Close are set
     * up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        billingManager = (application as App).config
        val activity = this
        binding.backArrow.setOnClickListener { onBackPressed() }
        binding.profileDetails.privateBadge.visibility = View.GONE
        binding.tlProfilePosts.visibility = View.GONE
        binding.vpProfilePosts.offscreenPageLimit = 1

        // The prefs object is assigned here before any read, so the reads below use this instance.
        sharedPrefUtil = SharedPrefs
        loggedInToInstagram =
            sharedPrefUtil.getBoolean("LOGGED_IN_INSTA", false)

        // The stored dark_mode flag picks one of the two color sets; each one sets every themed
        // view explicitly.
        if (sharedPrefUtil.getBoolean("dark_mode", false)) {
            applyDarkTheme()
        } else {
            applyLightTheme()
        }

        // "user_name" and "pk" must be present, because !! throws when either is missing; the
        // three boolean extras default to false and "pic" defaults to "".
        username = intent.getStringExtra("user_name")!!
        followedByViewer = intent.getBooleanExtra("following", false)
        isPrivate = intent.getBooleanExtra("private", false)
        isRequested = intent.getBooleanExtra("request", false)
        userId = intent.getStringExtra("pk")!!
        profilePicUrl = intent.getStringExtra("pic") ?: ""
        binding.toolbarTitle.text = "@$username"
        binding.progressBarProfile.show()

        // Both branches end in populateProfile, which builds the tabs and hides the loading bar.
        if (loggedInToInstagram) {
            fetchUserData()
        } else {
            fetchProfile(username)
        }
        binding.profileDetails.savePostsLabel.setOnClickListener {
            toggleSelectMode()
            val bundle = Bundle()
            bundle.putString("ClickedOn", "Select")
            bundle.putString("Username", username)
            Analytics.logEvent("ProfilePageClick", bundle)
        }

        binding.profileDetails.viewProfilePicLabel.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("ClickedOn", "dpdownload")
            bundle.putString("Username", username)
            Analytics.logEvent("ProfilePageClick", bundle)
            // Downloads the current profilePicUrl as a one-file post, outside the selection queue
            // and without touching downloadActive.
            val postUsername = username
            val postPostUrl = "https://www.instagram.com/$username/"
            // The profile picture is downloaded as a single-media post of category 3 (DP) under the
            // username, on platform 1 so its file gets a timestamp name.
            val post = Post(
                postCategory = 3,
                postType = "POST",
                postUrl = postPostUrl,
                userName = postUsername,
                platform = 1,
                mimeType = "image/jpg"
            )
            // The post carries one media URL, so onCompleted can take localPaths.first().
            post.mediaUrls.add(profilePicUrl)

            MediaDownloader(
                post,
                listener = object : DownloadListener() {
                    override fun onStart() {}

                    override fun onMediaStarted(index: Int, total: Int) {
                        binding.profileDetails.progressDpDownload.makeVisible()
                    }

                    override fun onFileSaved(localRelativePath: String) {}

                    // The bar works in raw bytes, with the total as max and the received bytes as
                    // progress.
                    override fun onProgress(progress: DownloadProgress) {
                        val progressBarDp = binding.profileDetails.progressDpDownload
                        progressBarDp.max = progress.totalBytes.toInt()
                        progressBarDp.progress = progress.currentBytes.toInt()
                    }

                    override fun onCompleted(post: Post) {
                        binding.profileDetails.progressDpDownload.makeGone()
                        binding.root.showSnackbar("DP Downloaded Successfully")
                        // The saved record's thumbnail becomes the full local path of the single
                        // saved file.
                        post.postThumb =
                            AppConfig.downloadPath() + post.localPaths.first()
                        viewModel.savePost(post)
                        // activity is used here because inside the listener object this refers to
                        // the listener.
                        activity.saveToGallery(post)
                    }

                    override fun onError(error: String) {
                        binding.profileDetails.progressDpDownload.makeGone()
                        binding.root.showSnackbar(getString(R.string.dp_download_failed))
                    }

                    override fun onEnqueued(total: Int) {}
                }, fileName = "",
            ).start()

        }

        // Ignores taps while a run is active and when there is no network, then either asks for an
        // ad or starts downloading.
        binding.btnDownload.setOnClickListener {
            if (downloadActive) return@setOnClickListener
            val netUtil = NetworkUtils(this)
            if (!netUtil.isConnected()) {
                it.showSnackbar(getString(R.string.no_internet))
                return@setOnClickListener
            }
            totalPosts = selectedPosts.size
            // Example: with 1 post picked the download starts at once; with 3 picked and App.ready
            // false, the batch event is logged with "3" and the ad dialog is shown instead.
            if (totalPosts > 1 && !(applicationContext as App).ready) {
                val bundle = Bundle()
                bundle.putString("NumberOfPosts", totalPosts.toString())
                Analytics.logEvent("ProfileBatchDownload", bundle)
                if (!batchDialog.isShowing)
                    batchDialog.dismiss()
                batchDialog.show()
                return@setOnClickListener
            }
            Analytics.logEvent("ProfileDownload")
            startDownload()
        }

        binding.btnOpen.setOnClickListener {
            // Returns RESULT_OK to the caller and closes the screen.
            setResult(Activity.RESULT_OK)
            finish()
        }

        // Hides the result card and brings the Download button back.
        binding.ivClose.setOnClickListener {
            binding.clDownloadCard.makeGone()
            binding.btnDownload.makeVisible()
        }

        observeLifetimePrice()
    }

    /**
     * Resets the counters and progress bar, replaces the Download button with the status card, and
     * keeps Open disabled and Close hidden until finishIfDone shows the outcome.
     */
    private fun startDownload() {
        savedCount = 0
        failedCount = 0
        binding.pbMediaDownload.progress = 0
        binding.btnDownload.makeGone()
        binding.clDownloadCard.makeVisible()
        binding.btnOpen.isEnabled = false
        binding.ivDownloadStatus
            .setImageResource(R.drawable.ic_downloading_circle_green)
        binding.ivClose.makeGone()

        startNextDownload()
    }

    /**
     * Takes the next post from selectedPosts and, after an 800 ms timer, sends it down the path
     * for its category. When the map is empty it returns, so calling it after the last post does
     * nothing.
     */
    private fun startNextDownload() {
        if (selectedPosts.isEmpty()) return

        mediaUrls.clear()
        // values.first() follows HashMap iteration order, so posts are processed in that order
        // rather than the order they were picked.
        currentPost = selectedPosts.values.first()
        mediaUrls.addAll(currentPost!!.mediaUrls)
        localPaths.clear()

        object : CountDownTimer(800, 800) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // Category 5 is scraped as a post and category 6 as a highlight, and both then
                // reach downloadCurrentPost; any other category downloads the URLs already stored
                // on the post.
                when (currentPost!!.postCategory) {
                    5 -> { // Post
                        binding.tvDownloadStatus.text = getString(R.string.obtaining_media)
                        binding.tvMediaCount.text =
                            getString(
                                R.string.post_n,
                                totalPosts - selectedPosts.size + 1, totalPosts
                            )
                        // The thumbnail is only loaded while online, and the placeholder stays up
                        // until it arrives.
                        if (this@UserProfileActivity.isOnline())
                            Glide.with(this@UserProfileActivity)
                                .load(currentPost!!.postThumb)
                                .placeholder(R.drawable.ic_instagram_icon)
                                .into(binding.ivThumbnail)
                        downloadSelectedPost()
                    }

                    6 -> { // Highlight
                        binding.tvDownloadStatus.text = getString(R.string.obtaining_media)
                        binding.tvMediaCount.text =
                            getString(
                                R.string.post_n,
                                totalPosts - selectedPosts.size + 1, totalPosts
                            )
                        if (this@UserProfileActivity.isOnline())
                            Glide.with(this@UserProfileActivity)
                                .load(currentPost!!.postThumb)
                                .placeholder(R.drawable.ic_instagram_icon)
                                .into(binding.ivThumbnail)
                        enqueueHighlightDownload()
                    }

                    else -> {
                        if (this@UserProfileActivity.isOnline())
                            Glide.with(binding.ivThumbnail)
                                .load(currentPost!!.postThumb)
                                .placeholder(R.drawable.ic_instagram_icon)
                                .into(binding.ivThumbnail)

                        downloadCurrentPost()
                    }
                }
            }

        }.start()

    }


    /**
     * Gets a highlight's media from its reel id and then downloads it; a scraper error skips the
     * post as a failure.
     */
    private fun enqueueHighlightDownload() {
        try {
            lifecycleScope.launch {
                // The reel id is the first path segment after the highlights prefix; a postUrl
                // ending in stories/highlights/123/ gives 123.
                val reelId = currentPost!!.postUrl
                    .replace("https://www.instagram.com/stories/highlights/", "")
                    .split("/")[0]

                HighlightMediaScraper(currentPost!!, reelId,
                    object : HighlightMediaScraper.HighlightListener {
                        override fun onHighlightReady(post: Post) {
                            mediaUrls.addAll(post.mediaUrls)
                            downloadCurrentPost()
                        }

                        override fun onHighlightError(error: ApiResult.Failure<*>) {
                            skipCurrentPost()
                        }
                    }
                ).start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            skipCurrentPost()
        }
    }


    /**
     * Scrapes a post's media links and then downloads them; a scrape failure skips the post as a
     * failure.
     */
    private fun downloadSelectedPost() {
        try {
            lifecycleScope.launch { PostMediaScraper(currentPost!!, false,
                object : ScrapeCallback() {
                    override fun onScrapingCompleted(post: Post, media: MediaLinks?) {
                        mediaUrls.addAll(post.mediaUrls)
                        downloadCurrentPost()
                    }

                    override fun onScrapingFailed(error: String) {
                        skipCurrentPost()
                    }
                }
            ).scrape() }
        } catch (e: Exception) {
            e.printStackTrace()
            skipCurrentPost()
        }
    }

    /**
     * Downloads every media URL of currentPost and feeds the outcome back into the loop: on
     * completion or error it removes the post, updates the counters and moves on to the next post
     * or to finishIfDone.
     */
    fun downloadCurrentPost() {
        binding.tvDownloadStatus.text = getString(R.string.downloading)
        // Example: before the first file of a 3-media post, with 4 posts picked and 3 still in the
        // map, this reads media 1 of 3, post 2 of 4.
        binding.tvMediaCount.text = getString(
            R.string.media_n_post_n,
            localPaths.size + 1, currentPost!!.mediaUrls.size,
            totalPosts - selectedPosts.size + 1, totalPosts
        )

        val downloader = MediaDownloader(currentPost!!,
            object : DownloadListener() {
                override fun onMediaStarted(index: Int, total: Int) {
                    // Marks the run active only once real media starts, so Back and selection stay
                    // usable while a post is still being scraped.
                    downloadActive = true
                }

                // Each saved file shifts one URL off the front of the pending list and puts its
                // path at the head of localPaths, then moves the shown media number forward by
                // one.
                override fun onFileSaved(localRelativePath: String) {
                    val remaining = mediaUrls.size
                    if (remaining > 0) mediaUrls.removeAt(0)
                    localPaths.add(0, localRelativePath)
                    binding.tvMediaCount.text = getString(
                        R.string.media_n_post_n,
                        localPaths.size + 1, currentPost!!.mediaUrls.size,
                        totalPosts - selectedPosts.size + 1, totalPosts
                    )
                }

                override fun onProgress(progress: DownloadProgress) {
                    // Bytes are turned into whole kilobytes before reaching the bar, so 5,242,880
                    // bytes shows as 5120.
                    val downloaded = (progress.currentBytes / 1024).toInt()
                    val total = (progress.totalBytes / 1024).toInt()
                    // API 24 and above gets the animated setProgress overload; older versions set
                    // progress directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // For Android versions >= 7 (API 24)
                        binding.pbMediaDownload.setProgress(downloaded, true)
                        binding.pbMediaDownload.max = total
                    } else {
                        // For Android versions < 7 (API 24)
                        binding.pbMediaDownload.progress = downloaded
                        binding.pbMediaDownload.max = total
                    }
                }

                // The post leaves the map before finishIfDone runs, so the last post ends the run.
                // startNextDownload then returns at once when nothing is left, and the record is
                // saved to the database last.
                override fun onCompleted(post: Post) {
                    savedCount++
                    selectedPosts.remove(post.postUrl)
                    saveToGallery(post)
                    finishIfDone()

                    startNextDownload()
                    viewModel.savePost(post)
                }

                // Counts the failure and drops the post, then either starts the next post or, with
                // none left, finishIfDone ends the run.
                override fun onError(error: String) {
                    failedCount++
                    selectedPosts.remove(currentPost!!.postUrl)
                    startNextDownload()
                    finishIfDone()
                }

            }, fileName = ""
        )
        downloader.start()
    }

    /**
     * Black backgrounds with white titles, tabs and counts, and grey labels and bio.
     */
    private fun applyDarkTheme() {
        binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        binding.appBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        binding.tlProfilePosts.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        binding.tlProfilePosts.setTabTextColors(
            ContextCompat.getColor(
                this,
                R.color.white
            ),
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.tlProfilePosts.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.vpProfilePosts.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        binding.backArrow.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        binding.toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.profileDetails.followingLabel.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.grey_text
            )
        )
        binding.profileDetails.followerLabel.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.grey_text
            )
        )
        binding.profileDetails.postLabel.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.grey_text
            )
        )
        binding.profileDetails.followersCount.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.profileDetails.fullName.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.profileDetails.bio.setTextColor(ContextCompat.getColor(this, R.color.grey_text))
        binding.profileDetails.followingCount.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.profileDetails.postCount.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.profileDetails.viewProfilePicLabel.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.profileDetails.savePostsLabel.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
    }

    /**
     * White backgrounds with purple title and tab accents, black counts, grey labels and pink
     * action labels.
     */
    private fun applyLightTheme() {
        binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.appBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.tlProfilePosts.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.tlProfilePosts.setTabTextColors(
            ContextCompat.getColor(
                this,
                R.color.dark_grey
            ),
            ContextCompat.getColor(
                this,
                R.color.purple_700
            )
        )
        binding.tlProfilePosts.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                this,
                R.color.purple_700
            )
        )
        binding.vpProfilePosts.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.backArrow.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.purple_700))
        binding.toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.purple_700))
        binding.profileDetails.followingLabel.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.grey_text
            )
        )
        binding.profileDetails.followerLabel.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.grey_text
            )
        )
        binding.profileDetails.postLabel.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.grey_text
            )
        )
        binding.profileDetails.followersCount.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        binding.profileDetails.fullName.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        binding.profileDetails.bio.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.grey_text
            )
        )
        binding.profileDetails.followingCount.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        binding.profileDetails.postCount.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.profileDetails.viewProfilePicLabel.setTextColor(
            ContextCompat.getColor(this, R.color.light_pink)
        )
        binding.profileDetails.savePostsLabel.setTextColor(
            ContextCompat.getColor(this, R.color.light_pink)
        )
    }

    /**
     * Observes the "pro_lifetime" SKU details for as long as the activity lives, and rebuilds
     * priceText on each emission.
     */
    private fun observeLifetimePrice() {
        billingManager?.getSkuDetailsFlow("pro_lifetime")?.asLiveData()?.observe(this) { details ->
            showLifetimePrice(details)
        }
    }

    /**
     * Builds the dialog's upgrade text from the SKU price, rounded to whole units; null details
     * leave the current text unchanged.
     */
    private fun showLifetimePrice(sku: SkuDetails?) {
        sku ?: return
        // Micros are divided by one million and rounded, so 4,990,000 becomes "5".
        val priceValue = (sku.priceAmountMicros / 1_000_000f).roundToInt().toString()
        val currency = Currency.getInstance(sku.priceCurrencyCode)
        val symbol = currency.getSymbol()

        val unlimitedDownload = resources.getString(R.string.unlimited_download_msg)
        val price = priceValue
        val outOf = resources.getString(R.string.only)

        // The message reads: unlimited-download text, a space, "@", currency symbol, price, a
        // space, the "only" text, then a period.
        val spannable = SpannableString(
            "$unlimitedDownload @$symbol$price ${outOf}."
        )
        val color = ContextCompat.getColor(this, R.color.text_color)
        // The span starts at the space after the message and is price.length + 3 characters long,
        // which fits a one-character symbol: with "$" and "5" it colors " @$5".
        spannable.setSpan(
            ForegroundColorSpan(color),
            unlimitedDownload.length,
            unlimitedDownload.length + price.length + 3,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Bolds the same range as the color span.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            unlimitedDownload.length,
            unlimitedDownload.length + price.length + 3,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        priceText = spannable
    }

    /**
     * Loads the public profile JSON with the stored cookies and passes the parsed fields to
     * populateProfile. An empty username sends nothing, and any parse or request failure shows an
     * error and closes the screen.
     */
    private fun fetchProfile(username: String) {
        try {
            if (username.isNotEmpty()) {
                val loginCookies =
                    sharedPrefUtil.getString("COOKIES_INSTAGRAM", "")!!
                val url = ApiUrls.host("https://www.instagram.com/$username/?__a=1&__d=1")

                val jsonObjReq: JsonObjectRequest =
                    object : JsonObjectRequest(
                        Request.Method.GET, url, null as JSONObject?,
                        Response.Listener { jsonObject: JSONObject? ->
                            try {
                                // userId here is the local user JSON object and shadows the
                                // property of the same name; when it is absent nothing is
                                // populated.
                                val userId = jsonObject?.getJSONObject("graphql")
                                    ?.getJSONObject("user")
                                if (userId != null) {
                                    followedByViewer = userId.getBoolean("followed_by_viewer")
                                    val fullName = userId.getString("full_name")
                                    val biography = userId.getString("biography")
                                    val pic = userId.getString("profile_pic_url_hd")
                                    // Counts are read as raw JSON values and turned into strings,
                                    // so they are shown exactly as the server sent them.
                                    var t = userId.getJSONObject("edge_follow")["count"]
                                    val following: String = t.toString()
                                    t = userId.getJSONObject("edge_followed_by")["count"]
                                    val followers: String = t.toString()
                                    t = userId.getJSONObject("edge_owner_to_timeline_media")["count"]
                                    val posts: String = t.toString()
                                    populateProfile(
                                        fullName,
                                        biography,
                                        pic,
                                        following,
                                        followers,
                                        posts,
                                    )
                                }
                            } catch (e: Exception) {
                                // A missing key or a wrong type ends in a toast and closes the
                                // screen.
                                e.printStackTrace()
                                showToast("Some Error Occurred")
                                finish()
                            }
                        },
                        Response.ErrorListener { _ ->
                            Handler().postDelayed({
                                if (!sharedPrefUtil.getBoolean("LOGGED_IN_INSTA", false)) {
                                    showSessionExpired()
                                } else {
                                    showToast("Some Error Occurred")
                                    finish()
                                }
                            }, 1000)
                        }
                    ) {
                        @Throws(AuthFailureError::class)
                        override fun getHeaders(): MutableMap<String, String> {
                            // An empty or null header map from the superclass is swapped for a new
                            // HashMap before the Cookie header is added.
                            var headers: MutableMap<String, String>? = super.getHeaders()
                            if (headers == null || headers.isEmpty()) {
                                headers = HashMap()
                            }
                            headers["Cookie"] = loginCookies
                            return headers
                        }
                    }
                // The request runs on the App's shared Volley queue.
                App.volleyRequestQueue.add(jsonObjReq)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("Some Error Occurred")
            finish()
        }
    }

    /**
     * Fills the header views from fetched data and builds the three tab fragments, all sharing one
     * argument bundle and one selection listener. It must run before selection can work, because
     * mediaPagerAdapter is only created here.
     */
    private fun populateProfile(
        fullName: String?,
        biography: String?,
        pic: String,
        following: String,
        followers: String,
        posts: String
    ) {
        profilePicUrl = pic
        binding.profileDetails.followingCount.text = following
        binding.profileDetails.followersCount.text = followers
        binding.profileDetails.postCount.text = posts
        // A null or empty name or bio hides its view rather than leaving an empty line.
        if (fullName == null || fullName.isEmpty())
            binding.profileDetails.fullName.visibility = View.GONE
        else {
            binding.profileDetails.fullName.visibility = View.VISIBLE
            binding.profileDetails.fullName.text = fullName
        }
        if (biography == null || biography.isEmpty())
            binding.profileDetails.bio.visibility = View.GONE
        else {
            binding.profileDetails.bio.visibility = View.VISIBLE
            binding.profileDetails.bio.text = biography
        }

        binding.profileDetails.privateBadge.visibility = if (isPrivate == true) View.VISIBLE else View.GONE
        binding.tlProfilePosts.visibility = View.VISIBLE
        Glide.with(this).load(pic).into(binding.profileDetails.instaProfileImage)

        val postsBundle = Bundle()
        // The same bundle, with type 0 and the profile's userId, is given to the posts, IGTV and
        // highlights fragments.
        postsBundle.putInt("type", 0)
        postsBundle.putString("userId", userId!!)
        val listener = object : PostSelectListener {
            // Returns false to turn down a pick and true to accept a change. Example: with 12
            // posts already picked, a 13th pick shows the limit toast, returns false and leaves
            // the map unchanged.
            override fun onSelectionChanged(post: Post, isSelected: Boolean): Boolean {
                if (isSelected) {
                    if (selectedPosts.size == 12) {
                        Toast.makeText(
                            this@UserProfileActivity,
                            resources.getString(
                                R.string.max_download_toast, 12
                            ), Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }
                    selectedPosts.put(post.postUrl, post)
                } else {
                    selectedPosts.remove(post.postUrl)
                }
                // Download is enabled only while at least one post is picked.
                binding.btnDownload.isEnabled = selectedPosts.isNotEmpty()
                return true
            }
        }
        val postsArray = ArrayList<Fragment>()
        val postsFragment = PostsFragment()
        postsFragment.arguments = postsBundle
        postsFragment.setSelectionListener(listener)
        postsArray.add(postsFragment)

        val igtvFragment = IgtvFragment()
        igtvFragment.arguments = postsBundle
        igtvFragment.setSelectionListener(listener)
        postsArray.add(igtvFragment)
        val highlightFragment = ProfileHighLightsFragment()
        highlightFragment.arguments = postsBundle
        highlightFragment.setSelectionListener(listener)
        postsArray.add(highlightFragment)
        mediaPagerAdapter =
            MediaPagerAdapter(this@UserProfileActivity, postsArray)
        binding.vpProfilePosts.adapter = mediaPagerAdapter
        binding.progressBarProfile.hide()
        // Tab positions 0, 1 and 2 match the order the fragments were added to postsArray.
        TabLayoutMediator(
            binding.tlProfilePosts, binding.vpProfilePosts
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(
                when (position) {
                    0 -> getString(R.string.posts)
                    1 -> getString(R.string.igtv)
                    2 -> getString(R.string.highlights)
                    else -> ""
                }
            )
        }.attach()
        // Private profiles lose the save-posts label, so select mode cannot be entered from this
        // screen.
        if (isPrivate!!) binding.profileDetails.savePostsLabel.visibility = View.GONE
    }

    /**
     * Lets a tab fragment ask whether a pick or unpick may stand; the Boolean tells the fragment
     * if the change was accepted.
     */
    interface PostSelectListener {
        fun onSelectionChanged(post: Post, isSelected: Boolean): Boolean
    }

    /**
     * Shows the re-login message and closes the screen.
     */
    fun showSessionExpired() {
        showToast("Seems like your session has expired, you need to login to instagram again.")
        finish()
    }

    /**
     * Counts currentPost as failed and removes it, then either ends the run through finishIfDone
     * or goes on to the next post.
     */
    fun skipCurrentPost() {
        selectedPosts.remove(currentPost!!.postUrl)
        failedCount++
        if (!finishIfDone()) startNextDownload()
    }

    /**
     * Does nothing during a run. Leaving select mode clears every pick, and the tabs are refreshed
     * only once populateProfile has created the adapter.
     */
    fun toggleSelectMode() {
        if (downloadActive) return
        if (selectMode) selectedPosts.clear()
        selectMode = !selectMode
        binding.profileDetails.savePostsLabel.text =
            getString(if (selectMode) R.string.cancel else R.string.save_posts)
        if (::mediaPagerAdapter.isInitialized) mediaPagerAdapter.refreshFragments()
    }

    /**
     * Each relative path is prefixed with AppConfig.downloadPath() before the media scan. Scan failures
     * are logged and ignored.
     */
    fun saveToGallery(post: Post) {
        try {
            val paths = post.localPaths.map { AppConfig.downloadPath() + it }
            AppContextHolder.scanFiles(paths.toTypedArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Returns true if all selected posts have been processed. */
    fun finishIfDone(): Boolean {
        // Any post still in the map means the run continues.
        if (!selectedPosts.isEmpty()) return false
        // A run started with exactly one post logs the single-download event; larger runs log the
        // batch event with savedCount.
        if (totalPosts == 1) {
            Analytics.logEvent("ProfileDownloaded")
        } else {
            val bundle = Bundle()
            bundle.putString("NumberOfPosts", savedCount.toString())
            Analytics.logEvent("ProfileBatchDownloaded", bundle)
        }
        // Cleared before toggleSelectMode, which would otherwise return early; that call then
        // leaves select mode and clears the now-empty selection.
        downloadActive = false
        runOnUiThread {
            toggleSelectMode()
            // Waits 800 ms before showing the result.
            object : CountDownTimer(800, 800) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    // Zero saved files means the whole run failed: the card is hidden, Download
                    // comes back and a failure snackbar is shown. Otherwise the success card is
                    // shown, with Open enabled and the saved count.
                    if (savedCount == 0) {
                        binding.clDownloadCard.makeGone()
                        binding.btnDownload.makeVisible()
                        binding.root.showSnackbar(getString(R.string.download_failed))
                    } else {
                        binding.btnDownload.isEnabled = selectedPosts.isNotEmpty()
                        binding.btnOpen.isEnabled = true
                        binding.ivClose.makeVisible()
                        binding.ivDownloadStatus
                            .setImageResource(R.drawable.ic_tick_circle_green)
                        binding.tvDownloadStatus.text = getString(R.string.downloaded)
                        binding.tvMediaCount.text = "$savedCount Posts Downloaded"
                    }
                }
            }.start()
        }
        return true
    }

    /**
     * Logged-in path: asks the view model for user info with the stored cookies, then populates
     * the screen, handles an expired session, or shows an error and closes.
     */
    private fun fetchUserData() {
        lifecycleScope.launch {
            val cookies = sharedPrefUtil.getString("COOKIES_INSTAGRAM", "")!!
            // The call's outcome comes back as an ApiResult; results that are neither Success nor
            // Failure change nothing.
            val result = safeApiCall { viewModel.getUserInfo(userId!!, cookies) }
            if (result is ApiResult.Success) {
                val user = result.data!!.user
                populateProfile(
                    user.fullName,
                    user.biography,
                    user.profilePicUrl,
                    user.followingCount.toString(),
                    user.followerCount.toString(),
                    user.mediaCount.toString()
                )
            } else if (result is ApiResult.Failure && result.errorCode == 403) {
                // Forbidden: the stored login has expired, as the tab fragments treat it.
                sharedPrefUtil.putBoolean("LOGGED_IN_INSTA", false)
                // The login flag is reset before the session-expired message, so the next screen
                // load takes the public request path.
                showSessionExpired()
            } else if (result is ApiResult.Failure) {
                showToast("Some Error Occurred")
                finish()
            }
        }
    }

    /**
     * Back is blocked with a toast while a run is active, so the screen cannot close partway
     * through a download.
     */
    override fun onBackPressed() {
        if (downloadActive) {
            showToast(getString(R.string.please_wait_for_download_to_complete))
            return
        }

        super.onBackPressed()
    }

    companion object {
        /**
         * One shimmer drawable kept on the companion and shared by everything that reads it: an
         * 1800 ms sweep with base alpha 0.7 and highlight alpha 0.6 that starts on its own.
         */
        val shimmerConfig: ShimmerDrawable = ShimmerDrawable().apply {
            setShimmer(
                Shimmer.AlphaHighlightBuilder()
                    .setDuration(1800L)
                    .setBaseAlpha(0.7f)
                    .setHighlightAlpha(0.6f)
                    .setDirection(0)
                    .setAutoStart(true)
                    .build()
            )
        }
    }


}
