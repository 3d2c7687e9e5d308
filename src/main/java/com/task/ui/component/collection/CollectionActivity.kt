/*
 * Shows a grid of fetched collection items, lets the user pick posts, and downloads the picked
 * posts one after another. Each pick becomes a Post stored in selectedPosts under its post URL.
 * That map is both the selection state and the download queue: each finished or failed post is
 * removed, and the batch ends when the map is empty. Downloading two or more posts while the App
 * flag ready is false first shows a dialog offering a rewarded ad or the upgrade screen; a reward,
 * or an ad that fails to load or display, starts the queue. The grid's items come from the
 * companion field cachedItems, read once in setupListeners, and the counters totalPosts,
 * successCount and failedCount drive the progress card and the finish state.
 */
package com.task.ui.component.collection

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.SkuDetails
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.calvetec.roomdb.downloads.model.Post
import com.bumptech.glide.Glide
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.task.App
import com.task.iap.IapActivity
import com.task.model.collections.CollectionItem
import com.task.ui.component.postSaver.PostSaverViewModel
import com.task.ui.component.viewPosts.ViewPostActivity
import app.binding.CollectionBinding
import app.binding.WatchAdBinding
import ads.callback.RewardedAdCallback
import app.ads2.AdPlacement
import app.ads2.Analytics
import utils.NetworkUtils
import utils.createDialog
import app.ads2.AppUtils.mediaUrlOf as getCarouselMediaUrl
import app.ads2.AppUtils.mediaUrlOf as getMediaUrl
import utils.isValidContext
import app.ads2.loadRewarded
import app.ads2.makeGone
import app.ads2.makeVisible
import app.ads2.AppContextHolder.scanFiles as scanMediaFiles
import app.ads2.showSnackbar
import app.ads2.showToast
import com.calvetec.roomdb.downloads.model.SocialPlatforms
import app.download.DownloadListener
import app.download.MediaDownloader
import app.resources.AppConfig
import billing.BillingHelper
import prefs.SharedPrefs
import pricing.PriceFormatter
import com.downloader.Progress as DownloadProgress
import free.all.video.downloader.video.downloader.R
import javax.inject.Inject

class CollectionActivity : BaseCollectionActivity<CollectionBinding>() {
    /**
     * Built in setupListeners; any refresh through toggleItemSelection, including the one from
     * scheduleFinishCheck, must come after that.
     */
    private lateinit var collectionAdapter: CollectionAdapter
    private var isLoggedIn: Boolean = false
    /**
     * The post being downloaded now; set by startNextPost and read with !! by startDownloads and
     * the download callbacks, so those run only after startNextPost has picked a post.
     */
    private var currentPost: Post? = null
    /**
     * True from the start of an ad load until its result arrives, so onWatchAdClick does not start
     * a second load while one is pending.
     */
    private var isAdLoading = false
    /**
     * A loaded rewarded ad not yet shown; it is cleared once shown, so onWatchAdClick never
     * replays a spent ad.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Plays the same role for the Max path; onWatchAdClick shows it only while isReady is true.
     */
    private var maxRewardedAd : MaxRewardedAd? = null
    /**
     * Size of the selection when the download button was pressed, fixed for the whole batch; the
     * current post number is totalPosts minus the remaining queue plus one.
     */
    var totalPosts = 0
    var failedCount = 0
    var successCount = 0
    /**
     * Set true when a post's first media starts and false in finishBatch; while it is true, back,
     * download and selection toggling are ignored.
     */
    var isDownloading = false
    private var billingRepository: BillingHelper? = null

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    private val postSaverViewModel: PostSaverViewModel by viewModels()

    /**
     * Media URLs of currentPost still to be fetched; onFileSaved drops the head of this list each
     * time a file is saved.
     */
    private var mediaUrls = ArrayList<String>()
    /**
     * Saved file paths for currentPost, newest first; its size plus one is shown as the current
     * media number.
     */
    private var localPaths = ArrayList<String>()
    /**
     * Keying by post URL means selecting the same item twice keeps one entry; the downloader
     * removes entries as posts finish, so this map is also the download queue.
     */
    private val selectedPosts = HashMap<String,Post>()
    /**
     * Flipped by every toggleItemSelection call. Starting from true, the first call clears the
     * selection and the second adds its item.
     */
    var isToggleOn = true
    /**
     * Placeholder upgrade text, kept until updatePriceText replaces it with the priced message.
     */
    private var downloadMessage = SpannableString(". . .")

    private val batchBinding by lazy { WatchAdBinding.inflate(layoutInflater) }

    /**
     * Built once on first use at 90% of the screen width, e.g. 972 pixels on a 1080-pixel screen.
     * The title and promo text set here are only first values, so onDownloadClick sets them again
     * before each show.
     */
    private val batchDialog by lazy {
        val dialogWidth = (resources.displayMetrics.widthPixels * 0.9).toInt()
        createDialog(
            binding = batchBinding,
            width = dialogWidth,
            setupViews = { binding ->
                binding.title.text = getString(R.string.watch_a_video_to_download_n_items_in_a_batch, totalPosts)
                binding.closeButton.setOnClickListener { onCloseDialogClick(it) }
                binding.proPromotion.text = downloadMessage
                binding.btnWatchAd.setOnClickListener { onWatchAdClick(binding,it) }
                binding.upgradeLayout.setOnClickListener { onProClick(it) }
            }
        )
    }

    /**
     * Observes the billing flow for the lifetime SKU for this activity's lifecycle; if
     * billingRepository is still null nothing is observed, so setupListeners assigns it before
     * calling this.
     */
    private fun loadPrice() {
        billingRepository?.getSkuDetailsFlow("pro_lifetime")?.asLiveData()
            ?.observe(this) { skuDetails ->
                updatePriceText(skuDetails)
            }
    }

    /**
     * Null details leave downloadMessage unchanged.
     */
    private fun updatePriceText(skuDetails: SkuDetails?) {
        skuDetails?.let {
            // priceAmountMicros is in millionths of the currency unit, so 4990000 becomes 4.99
            // before formatting.
            val priceFormatted = PriceFormatter.format(it.priceAmountMicros.toFloat() / 1_000_000).toString()
            val currencySymbol = java.util.Currency.getInstance(it.priceCurrencyCode).symbol
            val pre = resources.getString(R.string.unlimited_download_msg)
            val text = SpannableString("$pre @$currencySymbol$priceFormatted ${resources.getString(R.string.only)}.")
            // The span starts right after pre and runs priceFormatted.length + 3 characters. With
            // a 20-character pre, price "4.99" and a one-character symbol it covers offsets 20 to
            // 27, that is " @$4.99", in the text colour.
            text.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color)),
                pre.length,
                pre.length + priceFormatted.length + 3,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // Bolds the same range as the colour span.
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                pre.length,
                pre.length + priceFormatted.length + 3,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // Only the field changes here; the dialog shows the new text when onDownloadClick next
            // sets proPromotion.
            downloadMessage = text
        }
    }

    /**
     * Loads a rewarded ad for the collections download placement and shows the spinner until a
     * result arrives. Every outcome dismisses the dialog, and the failure paths start the download
     * anyway, so an ad that cannot load does not block the batch.
     */
    private fun startRewardedDownload(progressLoading : ProgressBar) {
        isAdLoading = true
        makeVisible(progressLoading)
        loadRewarded(this, AdPlacement.COLLECTIONS_DOWNLOAD_R, object : RewardedAdCallback {
            override fun onRewardedLoadErrors(adErrors: List<String>) {
                isAdLoading = false
                makeGone(progressLoading)
                dismissBatchDialog()
                showDownloadProgress()
            }

            // The ad is shown as soon as it loads; the download starts from the reward lambda
            // passed to show.
            override fun onRewardedLoaded(rewardedAd: RewardedAd) {
                isAdLoading = false
                makeGone(progressLoading)
                this@CollectionActivity.rewardedAd = rewardedAd
                this@CollectionActivity.rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    // Cleared on show so onWatchAdClick cannot reuse an ad that has already
                    // played.
                    override fun onAdShowedFullScreenContent() {
                        this@CollectionActivity.rewardedAd = null
                        dismissBatchDialog()
                    }

                    // Closing the ad only dismisses the dialog; without a reward the download does
                    // not start here.
                    override fun onAdDismissedFullScreenContent() {
                        dismissBatchDialog()
                    }
                }

                // This lambda runs when the user earns the reward.
                rewardedAd.show(this@CollectionActivity) {
                    dismissBatchDialog()
                    showDownloadProgress()
                }
            }

            // The Max ad is only stored and given a listener here; onWatchAdClick displays it once
            // isReady is true.
            override fun onMaxRewardedLoaded(rewardedAd: MaxRewardedAd) {
                isAdLoading = false
                makeGone(progressLoading)
                maxRewardedAd = rewardedAd
                maxRewardedAd!!.setListener(object : MaxRewardedAdListener{
                    override fun onAdLoaded(ad: MaxAd) {}

                    override fun onAdDisplayed(ad: MaxAd) {
                        // Cleared on display, for the same reason as the other ad path.
                        maxRewardedAd = null
                        dismissBatchDialog()
                    }

                    override fun onAdHidden(ad: MaxAd) {
                        dismissBatchDialog()
                    }

                    override fun onAdClicked(ad: MaxAd) { }

                    // A load or display failure is handled like a load error: the download starts
                    // without a reward.
                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        isAdLoading = false
                        makeGone(progressLoading)
                        dismissBatchDialog()
                        showDownloadProgress()
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        isAdLoading = false
                        makeGone(progressLoading)
                        dismissBatchDialog()
                        showDownloadProgress()
                    }

                    override fun onRewardedVideoStarted(ad: MaxAd) {}

                    override fun onRewardedVideoCompleted(ad: MaxAd) {}

                    // Reward earned, so the queue starts.
                    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                        dismissBatchDialog()
                        showDownloadProgress()
                    }
                })
            }
        })
    }

    /**
     * Resets the batch counters and the progress bar, swaps the download button for the progress
     * card, and disables the open button until the batch ends, then starts the first post. Both
     * the direct download path and every ad outcome start the batch through here.
     */
    private fun showDownloadProgress() {
        failedCount = 0
        successCount = 0
        binding.downloadProgress.progress = 0
        makeGone(binding.downloadButton)
        makeVisible(binding.downloadCard)
        binding.openButton.isEnabled = false
        binding.downloadStatusIcon.setImageResource(R.drawable.ic_downloading_circle_green)
        makeGone(binding.closeIcon)
        startNextPost()
    }

    override fun createBinding(): CollectionBinding {
        return CollectionBinding.inflate(layoutInflater)
    }

    /**
     * Uses the same guard as onBackPressed, so the title click cannot leave the screen during a
     * download.
     */
    private fun onBackClick(it: View){
        if (isDownloading) {
            showToast(getString(R.string.please_wait_for_download_to_complete))
            return
        }
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Checks in order: a download already running, no network, an empty selection, then whether
     * the batch needs the ad dialog. totalPosts is fixed here for the whole batch.
     */
    private fun onDownloadClick(it: View){
        if (isDownloading) {
            return
        }
        val connectivityManager = NetworkUtils(this)
        if (!connectivityManager.isOnline()) {
            it.showSnackbar(getString(R.string.no_internet))
            return
        }
        totalPosts = selectedPosts.size
        if (totalPosts == 0) {
            showToast("Please select posts to download")
			return
		}
        // A single post downloads at once, and so does any count when App.ready is true; two or
        // more posts otherwise go through the dialog.
        if (totalPosts > 1 && !(applicationContext as App).ready) {
            val analyticsBundle = Bundle()
            analyticsBundle.putString("NumberOfPosts", totalPosts.toString())
            Analytics.logEvent("CollectionsBatchDownload", analyticsBundle)
            if (!batchDialog.isShowing) {
                batchDialog.dismiss()
            }
            // The lazy setup ran only once, so the count and price text are refreshed here for
            // this batch.
            batchBinding.title.text = getString(R.string.watch_a_video_to_download_n_items_in_a_batch, totalPosts)
            batchBinding.proPromotion.text = downloadMessage
            batchDialog.show()
            return
        }
        Analytics.logEvent("CollectionsDownload")
        showDownloadProgress()
    }

    /**
     * The open button on the finished card returns RESULT_OK to the caller and closes the screen.
     */
    private fun onCloseClick(it: View){
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The close icon on the progress card hides the card and brings back the download button.
     */
    private fun onHideDownloadCard(it: View?) {
        makeGone(binding.downloadCard)
        makeVisible(binding.downloadButton)
    }

    /**
     * Given an item, a flip to on adds it, built the same way toggleSelection builds it but with
     * no 12-item limit; a flip to off clears all picks, whatever item is passed. Called with no
     * item, it either adds nothing or clears everything, which is how scheduleFinishCheck resets
     * the grid.
     */
    fun toggleItemSelection(fetchedPost: CollectionItem? = null) {
        if (isDownloading) {
            return
        }
        isToggleOn = !isToggleOn
        if (isToggleOn) {
            fetchedPost?.let {
                val post = Post(postCategory = 1, postType = "POST", platform = SocialPlatforms.INSTAGRAM)
                // The URL form depends on product_type and must match isSelected, or picked items
                // will not show as selected.
                if (fetchedPost.media.product_type == "clips") {
                    post.postCategory = 4
                    post.postUrl = "https://www.instagram.com/reel/${fetchedPost.media.code}/"
                } else if (fetchedPost.media.product_type == "igtv") {
                    post.postCategory = 5
                    post.postUrl = "https://www.instagram.com/tv/${fetchedPost.media.code}/"
                } else {
                    post.postCategory = 1
                    post.postUrl = "https://www.instagram.com/p/${fetchedPost.media.code}/"
                }
                post.userName = fetchedPost.media.user.username
                post.fullName = fetchedPost.media.user.full_name
                post.userName = fetchedPost.media.user.username
                when (fetchedPost.media.media_type) {
                    1 -> { //Image
                        post.mimeType = "image/jpg"
                        // Uses the last image candidate as the thumbnail, with !! on
                        // image_versions2, so image and video items must carry it.
                        post.postThumb = fetchedPost.media.image_versions2!!.candidates.last().url
                        val url = getMediaUrl(fetchedPost.media)
                        url?.let {
                            post.mediaUrls.add(it)
                        }
                    }

                    2 -> { //Video
                        post.mimeType = "video/mp4"
                        post.postThumb = fetchedPost.media.image_versions2!!.candidates.last().url
                        val url = getMediaUrl(fetchedPost.media)
                        url?.let {
                            post.mediaUrls.add(it)
                        }
                    }

                    // The carousel's type comes from its first child only: no video versions there
                    // marks the whole post as image/jpg. The thumbnail is the first child's first
                    // candidate, and every child URL that resolves is added.
                    8 -> { //carousel
                        if (fetchedPost.media.carousel_media!![0].video_versions==null) {
                            post.mimeType = "image/jpg"
                        } else {
                            post.mimeType = "video/mp4"
                        }
                        post.postThumb =
                            fetchedPost.media.carousel_media!![0].image_versions2.candidates[0].url
                        for (media in fetchedPost.media.carousel_media!!) {
                            val url = getCarouselMediaUrl(media)
                            url?.let {
                                post.mediaUrls.add(it)
                            }
                        }
                    }
                }
                // Hashtags are words, split on single spaces, that start with "#"; a tag joined to
                // other text or after a line break is not found.
                fetchedPost.media.caption?.let {
                    post.desc = it.text
                    for (hashtag in post.desc.split(" ")) {
                        if (hashtag.startsWith("#")) {
                            post.hashTags.add(hashtag)
                        }
                    }
                }
                // The key is the post URL, so re-adding the same item replaces its entry.
                selectedPosts[post.postUrl] = post
                binding.downloadButton.isEnabled = selectedPosts.isNotEmpty()
            }
        } else {
            selectedPosts.clear()
            binding.downloadButton.isEnabled = false
        }
        collectionAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the key that toggleSelection uses and looks it up in the map; a "clips" item with
     * code ABC is looked up under its reel URL.
     */
    fun isSelected(collectionItem: CollectionItem): Boolean {
        val collectionUrl = when (collectionItem.media.product_type) {
            "clips" -> "https://www.instagram.com/reel/${collectionItem.media.code}/"
            "igtv" -> "https://www.instagram.com/tv/${collectionItem.media.code}/"
            else -> "https://www.instagram.com/p/${collectionItem.media.code}/"
        }
        return selectedPosts[collectionUrl] != null
    }

    /**
     * Adds or removes one item, keyed by its post URL. It returns false only when adding would go
     * past 12 picks, leaving the map unchanged; otherwise it returns true, and the download button
     * stays enabled while any pick remains.
     */
    fun toggleSelection(collectionItem: CollectionItem, isChecked: Boolean): Boolean {
        val post = Post(postCategory = 1, postType = "POST", platform = SocialPlatforms.INSTAGRAM)
        when (collectionItem.media.product_type) {
            "clips" -> {
                post.postCategory = 4
                post.postUrl = "https://www.instagram.com/reel/${collectionItem.media.code}/"
            }
            "igtv" -> {
                post.postCategory = 5
                post.postUrl = "https://www.instagram.com/tv/${collectionItem.media.code}/"
            }
            else -> {
                post.postCategory = 1
                post.postUrl = "https://www.instagram.com/p/${collectionItem.media.code}/"
            }
        }
        if (isChecked) {
            // Check if maximum limit is reached
            if (selectedPosts.size == 12) {
                Toast.makeText(
                    this,
                    resources.getString(R.string.max_download_toast, 12),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }

            post.userName = collectionItem.media.user.username
            post.fullName = collectionItem.media.user.full_name
            post.userName = collectionItem.media.user.username
            when (collectionItem.media.media_type) {
                1 -> { // Image
                    post.mimeType = "image/jpg"
                    post.postThumb = collectionItem.media.image_versions2!!.candidates.last().url
                    val url = getMediaUrl(collectionItem.media)
                    url?.let {
                        post.mediaUrls.add(it)
                    }
                }

                2 -> { // Video
                    post.mimeType = "video/mp4"
                    post.postThumb = collectionItem.media.image_versions2!!.candidates.last().url
                    val url = getMediaUrl(collectionItem.media)
                    url?.let {
                        post.mediaUrls.add(it)
                    }
                }

                8 -> { // Carousel
                    if(collectionItem.media.carousel_media!![0].video_versions==null)
                        post.mimeType = "image/jpg"
                    else
                        post.mimeType = "video/mp4"
                    post.postThumb = collectionItem.media.carousel_media!![0].image_versions2.candidates[0].url
                    for (media in collectionItem.media.carousel_media!!) {
                        val url = getCarouselMediaUrl(media)
                        url?.let {
                            post.mediaUrls.add(it)
                        }
                    }
                }
            }
            collectionItem.media.caption?.let {
                post.desc = it.text
                for (hashtag in post.desc.split(" ")) {
                    if (hashtag.startsWith("#"))
                        post.hashTags.add(hashtag)
                }
            }
            selectedPosts[post.postUrl] = post
        } else {
            // Removing needs only the key, so the rest of the Post is filled in only on the
            // checked path.
            selectedPosts.remove(post.postUrl)
        }
        // Update download button state
        binding.downloadButton.isEnabled = selectedPosts.isNotEmpty()
        return true
    }

    /**
     * Builds a Post the way toggleSelection does, but puts the resolved remote media URLs into
     * localPaths instead of mediaUrls, and passes it with isRemotePost set to true to
     * ViewPostActivity.
     */
    fun openPost(collectionItem: CollectionItem) {
        val post = Post(postCategory = 1, postType = "POST", platform = SocialPlatforms.INSTAGRAM)
        when (collectionItem.media.product_type) {
            "clips" -> {
                post.postCategory = 4
                post.postUrl = "https://www.instagram.com/reel/${collectionItem.media.code}/"
            }
            "igtv" -> {
                post.postCategory = 5
                post.postUrl = "https://www.instagram.com/tv/${collectionItem.media.code}/"
            }
            else -> {
                post.postCategory = 1
                post.postUrl = "https://www.instagram.com/p/${collectionItem.media.code}/"
            }
        }
        post.userName = collectionItem.media.user.username
        post.fullName = collectionItem.media.user.full_name
        post.userName = collectionItem.media.user.username
        when (collectionItem.media.media_type) {
            1 -> { // Image
                post.mimeType = "image/jpg"
                post.postThumb = collectionItem.media.image_versions2!!.candidates.last().url
                val url = getMediaUrl(collectionItem.media)
                url?.let {
                    post.localPaths.add(it)
                }
            }
            2 -> { // Video
                post.mimeType = "video/mp4"
                post.postThumb = collectionItem.media.image_versions2!!.candidates.last().url
                val url = getMediaUrl(collectionItem.media)
                url?.let {
                    post.localPaths.add(it)
                }
            }
            8 -> { // Carousel
                if(collectionItem.media.carousel_media!![0].video_versions==null)
                    post.mimeType = "image/jpg"
                else
                    post.mimeType = "video/mp4"
                post.postThumb = collectionItem.media.carousel_media!![0].image_versions2.candidates[0].url
                for (media in collectionItem.media.carousel_media!!) {
                    val url = getCarouselMediaUrl(media)
                    url?.let {
                        post.localPaths.add(it)
                    }
                }
            }
        }
        collectionItem.media.caption?.let {
            post.desc = it.text
            for (hashtag in post.desc.split(" ")) {
                if (hashtag.startsWith("#"))
                    post.hashTags.add(hashtag)
            }
        }
        Analytics.logEvent("CollectionsOpened")
        startActivity(
            Intent(this, ViewPostActivity::class.java)
                .putExtra("POST",post)
                .putExtra("isRemotePost", true)
        )
    }

    /**
     * Reads the login flag and the billing helper from App.config, then builds the adapter over
     * cachedItems, or an empty list when that is null, in a 3-column grid. It wires the clicks and
     * calls loadPrice last, which needs billingRepository already set.
     */
    override fun setupListeners() {
        isLoggedIn = sharedPrefs.getBoolean("LOGGED_IN_INSTA",false)
        billingRepository = (application as App).config
        val savedCollections = cachedItems ?: ArrayList()
        collectionAdapter = CollectionAdapter(this, savedCollections)
        binding.collectionList.layoutManager = GridLayoutManager(this,3)
        binding.collectionList.adapter = collectionAdapter
        binding.collectionTitle.setOnClickListener {
            onBackClick(it)
        }
        binding.downloadButton.setOnClickListener {
            onDownloadClick(it)
        }
        binding.openButton.setOnClickListener {
            onCloseClick(it)
        }
        binding.closeIcon.setOnClickListener {
            onHideDownloadCard(it)
        }
        loadPrice()
    }

    override fun initData() {
    }

    fun saveToGallery(post: Post) {
        try {
            // Each stored path is prefixed with AppConfig.downloadPath() before scanning.
            // Exceptions are printed and swallowed so a scan failure cannot stop the download
            // queue.
            val encodedEntityId = post.localPaths.map { AppConfig.downloadPath() + it }
            scanMediaFiles(encodedEntityId.toTypedArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Blocks system back while a download runs.
     */
    override fun onBackPressed() {
        if (isDownloading) {
            showToast(getString(R.string.please_wait_for_download_to_complete))
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Clearing the shared list on a final destroy keeps it from outliving this screen.
        if (!isChangingConfigurations) {
            cachedItems = null
        }
        super.onDestroy()
    }

    /**
     * Ends the batch once the queue is empty. It logs a single-post event or a batch event
     * carrying successCount, clears isDownloading and posts the finish timer to the UI thread.
     * Returns true when the batch ended and false while posts remain.
     */
    fun finishBatch(): Boolean {
        if (selectedPosts.isEmpty()) {
            if (totalPosts == 1) {
                Analytics.logEvent("CollectionsDownloaded")
            } else {
                val analyticsBundle = Bundle()
                analyticsBundle.putString("NumberOfPosts",successCount.toString())
                Analytics.logEvent("CollectionsBatchDownloaded", analyticsBundle)
            }
            isDownloading = false
            runOnUiThread {
                scheduleFinishCheck()
            }
            return true
        }
        return false
    }

    /**
     * Waits 800 ms once, then resets the selection through toggleItemSelection(), whose guard
     * passes because isDownloading is already false. With no successes it hides the card and shows
     * a snackbar; otherwise it enables the open button and the close icon.
     */
    private fun scheduleFinishCheck() {
        object : CountDownTimer(800L, 800L) {
            override fun onTick(p0: Long) {
                // No implementation required
            }

            override fun onFinish() {
                toggleItemSelection()
                binding.downloadButton.isEnabled = selectedPosts.isNotEmpty()
                if (successCount == 0) {
                    makeGone(binding.downloadCard)
                    makeVisible(binding.downloadButton)
                    binding.root.showSnackbar(getString(R.string.download_failed))
                }
                else {
                    binding.openButton.isEnabled = true
                    makeVisible(binding.closeIcon)
                    binding.downloadStatusIcon.setImageResource(R.drawable.ic_tick_circle_green)
                    binding.downloadStatusText.text = getString(R.string.downloaded)
                    // Counts posts, not media files; failed posts are not shown here.
                    binding.mediaCountText.text = "$successCount Posts Downloaded"
                }
            }
        }.start()
    }

    /**
     * Takes the next post from the queue. HashMap order is unspecified, so posts may not download
     * in the order they were picked. An empty queue means the batch is over, and nothing happens.
     */
    private fun startNextPost() {
        if (selectedPosts.isEmpty()) return
        mediaUrls.clear()
        currentPost = selectedPosts.values.first()
        // onFileSaved consumes this copy, while currentPost keeps its full list for the total
        // count.
        mediaUrls.addAll(currentPost!!.mediaUrls) //set media url
        localPaths.clear()
        if (isValidContext(this))
            // When the context check fails only the thumbnail is skipped; the download still
            // starts.
            Glide.with(this).load(currentPost!!.postThumb).placeholder(R.drawable.ic_instagram_icon).into(binding.thumbnail)
        startDownloads()
    }

    /**
     * Shows the counters and starts MediaDownloader for currentPost with an empty file name.
     * onCompleted or onError removes the post from the queue, then startNextPost and finishBatch
     * either continue with the next post or close the batch.
     */
    private fun startDownloads() {
        binding.downloadStatusText.text = getString(R.string.downloading)
        // For example, with totalPosts 3, two posts still queued and no file saved yet, this shows
        // media 1 of N, post 2 of 3.
        binding.mediaCountText.text = getString(R.string.media_n_post_n, localPaths.size + 1, currentPost!!.mediaUrls.size, totalPosts - selectedPosts.size + 1, totalPosts)
        MediaDownloader(currentPost!!, object : DownloadListener(){
            override fun onMediaStarted(postLoc: Int, mediaLoc: Int) {
                isDownloading = true
            }

            // Order: count the success, dequeue, scan the files, check for the end, start the next
            // post, then store the post through the view model.
            override fun onCompleted(downloadedPost: Post) {
                successCount++
                selectedPosts.remove(downloadedPost.postUrl)
                saveToGallery(downloadedPost)
                finishBatch()
                startNextPost()
                postSaverViewModel.insertPost(downloadedPost)
            }

            // Keeps the two lists in step: each saved file moves one entry from the pending list
            // to the saved list, and the media number moves up by one.
            override fun onFileSaved(localPath: String) {
                if (mediaUrls.isNotEmpty())
                    mediaUrls.removeAt(0)
                localPaths.add(0,localPath)
                binding.mediaCountText.text = getString(R.string.media_n_post_n, localPaths.size + 1, currentPost!!.mediaUrls.size, totalPosts - selectedPosts.size + 1, totalPosts)
            }

            // Sizes are shown in KiB so large files fit in an Int; 52,428,800 bytes gives a max of
            // 51200. The animated setProgress overload needs API 24 (N).
            override fun onProgress(progress: DownloadProgress) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.downloadProgress.setProgress(((progress.currentBytes / 1024)).toInt(), true)
                    binding.downloadProgress.max = ((progress.totalBytes / 1024).toInt())
                } else {
                    binding.downloadProgress.progress = ((progress.currentBytes / 1024)).toInt()
                    binding.downloadProgress.max = ((progress.totalBytes / 1024).toInt())
                }
            }

            // A failed post is counted in failedCount and dropped from the queue, and the batch
            // moves on. startNextPost runs before finishBatch here, but it returns at once on an
            // empty queue, so the end is still reached.
            override fun onError(error: String) {
                failedCount++
                selectedPosts.remove(currentPost!!.postUrl)
                startNextPost()
                finishBatch()
            }

        }, fileName = "").start()
    }

    private fun onCloseDialogClick(button: View) {
        dismissBatchDialog()
    }

    /**
     * Uses whichever ad is ready: a held ad first, with the download starting on reward, then a
     * ready Max ad, which starts the download from its listener. Otherwise it starts a load,
     * unless one is already pending.
     */
    private fun onWatchAdClick(binding : WatchAdBinding, button: View) {
        if (rewardedAd != null) {
            rewardedAd!!.show(this) {
                showDownloadProgress()
            }
        } else if (maxRewardedAd!=null && maxRewardedAd!!.isReady) {
            maxRewardedAd!!.showAd()
        } else if (!isAdLoading) {
            startRewardedDownload(binding.progressLoading)
        }
    }

    /**
     * Logs the Collections route, opens the purchase screen and closes the dialog.
     */
    private fun onProClick(it: View) {
        val analyticsBundle = Bundle()
        analyticsBundle.putString("route","Collections")
        Analytics.logEvent("ProPageOpen", analyticsBundle)
        startActivity(Intent(this, IapActivity::class.java))
        dismissBatchDialog()
    }

    private fun dismissBatchDialog() {
        batchDialog.dismiss()
    }

    companion object {
        /** Set by the paste screen from the fetched collection right before it starts this screen. */
        var cachedItems :ArrayList<CollectionItem>? = null
    }
}
