/*
 * Runs the app's main screen, which hosts the navigation graph and handles back presses, ad
 * preloads, the tutorial and intro-offer dialogs, and a download status card. A download starts in
 * startDownload. It registers a ProgressListener in DownloadRegistry, adds the item to
 * SavedViewModel and hands a DownloadCallback to MediaDownloader. On completion the callback logs
 * analytics, stores the post and calls showDownloadResult, which fills the card and hides it after
 * five seconds. On each resume, checkClipboard passes any shared URL and then the clipboard text
 * to handlePastedLink, which shows an AutoPasteDialog that navigates to the paste-link
 * destination. Three counters decide when nav ads, rating popups and interstitials are due.
 */
package com.task.ui.component.home

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.ads2.AdManager
import ads.callback.AdActionCallback
import com.calvetec.roomdb.downloads.model.Post
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.task.App
import com.task.iap.IapActivity
import com.task.model.WebLink
import com.task.ui.component.downloads.DownloadingItem
import com.task.ui.component.downloads.DownloadRegistry
import com.task.ui.component.downloads.ProgressListener
import com.task.ui.component.downloads.SavedViewModel
import com.task.ui.component.slider.SliderActivity
import com.task.ui.component.tabs.TabsViewModel
import com.task.ui.component.viewPosts.ViewPostActivity
import com.task.ui.component.webview.WebViewViewModel
import com.uxcam.UXCam
import app.resources.AppConfig
import app.resources.BooleanConstants
import app.binding.ActivityHomeBinding
import app.binding.OfferPopupBinding
import app.binding.TutorialBottomSheetBinding
import app.download.DownloadListener
import app.download.MediaDownloader
import com.downloader.Progress
import free.all.video.downloader.video.downloader.R
import java.io.File
import java.io.InputStream
import logging.DebugLog
import ui.dialog.AutoPasteDialog
import prefs.SharedPrefs
import app.common.RatingPopup
import sdk.AdSdk
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import update.UpdateType
import app.ads2.AdPlacement
import app.ads2.Analytics
import utils.NetworkUtils as NetworkHelper
import app.ads2.PermissionHelper
import utils.createDialog
import app.ads2.AppUtils.platformName as getPlatformName
import app.ads2.AppUtils.postTypeName as getPostType
import utils.isValidContext as isActivityAlive
import app.ads2.loadNative
import app.ads2.makeGone
import app.ads2.makeInvisible
import app.ads2.makeVisible
import app.ads2.AppContextHolder
import app.ads2.showSnackbar
import app.ads2.showToast
import app.ads2.showToastResource
import app.quality.QualityPopupHelper
import utils.uniqueFileName

class HomeActivity : HomeBaseActivity<ActivityHomeBinding>() {

    override fun createBinding(): ActivityHomeBinding = ActivityHomeBinding.inflate(layoutInflater)

    override fun initData() {}

    /**
     * Order matters here: QualityPopupHelper gets this activity before showInterstitialAd is
     * called, and onDestroy pairs this with clearActivity. sharedPrefs is read below, so it must
     * already be assigned when this runs.
     */
    override fun setupListeners() {

        QualityPopupHelper.setActivity(this@HomeActivity)
        QualityPopupHelper.showInterstitialAd()

        // A safe cast, so a missing or differently typed fragment leaves this null. Every later
        // navigation call goes through ?. and quietly does nothing in that case.
        navHostFragment = supportFragmentManager.findFragmentById(
            R.id.main_nav_host_fragment
        ) as? NavHostFragment

        // Seeds the in-memory login flag from prefs. onLoginCookies later sets it true for the
        // rest of this activity's life.
        loggedInInsta = sharedPrefs.getBoolean("LOGGED_IN_INSTA", false)

        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle, so it is not added again by hand.
        onBackPressedDispatcher.addCallback(this@HomeActivity, backPressCallback)

        // webLinks is filled synchronously here, so it is populated before setupListeners returns.
        loadWebLinks()

        if (intent.getBooleanExtra("SHOW_TUTORIAL", false))
            showTutorialSheet()

        // Each setup run adds one to "sessionCount". showIntroOffer, called at the end of this
        // method, reads that key to decide its cadence.
        sharedPrefs.putInt("sessionCount", sharedPrefs.getInt("sessionCount", 0) + 1)

        checkAppUpdate()

        // Assigns the lateinit pagerAdapter declared at the bottom of the class; reading it before
        // this line throws UninitializedPropertyAccessException.
        pagerAdapter = HomePagerAdapter(supportFragmentManager)

        paused = false

        // Native ads are preloaded only when AdManager.isShowAds is set. The exit-screen native ad
        // is loaded into frameLayout, the same lazily created container that is handed to
        // ExitBottomSheet below and in showExitSheet.
        if (AdManager.isShowAds) {

            showWebViewAd()

            showDownloadableItemsAd()

            showDownloadsAd()

            loadNative(lifecycle, frameLayout, AdPlacement.EXIT_N)
        }

        // Built up front with the shared ad container. showExitSheet still prefers an instance
        // already registered under the "ExitBottomSheet" tag.
        exitBottomSheetDialogFragment = ExitBottomSheet.newInstance(frameLayout)

        binding.apply {
            // Closing the strip by hand also logs which control was used, under the same
            // "DownloadStrip" event as the Open action.
            closeDownloadCardIcon.setOnClickListener {
                Analytics.logEvent("DownloadStrip", Bundle().apply { putString("ClickedOn", "Close") })
                hideDownloadCard()
            }
        }

        showIntroOffer()
    }

    lateinit var sharedPrefs: SharedPrefs

    private var navHostFragment: NavHostFragment? = null

    private var exitBottomSheetDialogFragment: ExitBottomSheet? = null
    private var autoPasteDialog: AutoPasteDialog? = null

    /**
     * Created enabled (true), so it intercepts every back press while registered and decides
     * between navigating up and the exit sheet.
     */
    private val backPressCallback: BackPressCallback = BackPressCallback()

    /**
     * Starts at 1, so shouldShowNavAd is true before any increment (1 % 3 == 1).
     */
    private var navCount: Int = 1
    /**
     * Advanced only inside shouldShowRating, so every query counts as a tap.
     */
    private var tapCount: Int = 0
    private var bottomSheet: BottomSheetDialog? = null
    private var paused: Boolean = false
    /**
     * Bound to the main looper so the delayed hideCardRunnable touches views on the UI thread.
     */
    private val hideCardHandler = Handler(Looper.getMainLooper())
    /**
     * Hides the card only if it is still visible, so an already gone card does not replay the
     * slide-down animation.
     */
    private val hideCardRunnable = Runnable {
        if (binding.downloadCard.isVisible) {
            hideDownloadCard()
        }
    }

    /**
     * Enabled when the remote-config key "uxcam_key" is non-blank. Being lazy, it is read once on
     * first use, so a later config change does not affect this activity instance.
     */
    private val uxcamEnabled: Boolean by lazy {
        !FirebaseRemoteConfig.getInstance().getString("uxcam_key").isBlank()
    }
    private var loggedInInsta: Boolean = false
    var webLinks: List<WebLink> = emptyList()
        private set
    /**
     * Set asynchronously by the checkAppUpdate callback. onActivityResult reads it to decide
     * whether to re-run the update check.
     */
    private var updateType: UpdateType = UpdateType.NO_UPDATE
    private var navTabsId: Int = R.id.nav_tabs
    /**
     * Last link offered in the auto-paste dialog. It suppresses repeat dialogs for the same
     * clipboard text, and the dialog's navigate action reads it when clicked.
     */
    private var lastLink = ""
    /**
     * Raised in DownloadCallback.onCompleted for downloads started with showInterstitial, and in
     * the base flavor by the first shouldShowInterstitial call.
     */
    private var interstitialCount: Int = 0

    private val webViewModel by viewModels<WebViewViewModel>()
    private val savedViewModel by viewModels<SavedViewModel>()
    private val tabsViewModel by viewModels<TabsViewModel>()

    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    /**
     * Holds the native ad for the exit screen. Lazy, so it is created on first access in
     * setupListeners.
     */
    private val frameLayout: FrameLayout by lazy { FrameLayout(this) }
    /**
     * A copy of the installed module names taken at first access. Changes to this set are not
     * written back to the install manager.
     */
    val downloadedIds: HashSet<String> by lazy { HashSet(SplitInstallManagerFactory.create(this).installedModules) }
    /**
     * Built once on first show and reused. Both the close and the upgrade buttons dismiss it
     * through closeIntroDialog, and the upgrade button first logs the route and opens IapActivity.
     */
    private val introDialog: Dialog by lazy {
        createDialog(
            OfferPopupBinding.inflate(layoutInflater),
            setupViews = { dialogBinding ->
                dialogBinding.ivClose.setOnClickListener {
                    Analytics.logEvent("PromoPopupClosed")
                    closeIntroDialog()
                }
                dialogBinding.upgradeToPro.setOnClickListener {
                    Analytics.logEvent("ProPageOpen", Bundle().apply { putString("route", "Promotion") })
                    startActivity(Intent(this@HomeActivity, IapActivity::class.java))
                    closeIntroDialog()
                }
            }
        )
    }

    fun incrementNavCount() {
        navCount += 1
    }

    fun incrementInterstitialCount() {
        interstitialCount += 1
    }

    /**
     * This and the next two functions only preload a native ad for their placement through AdSdk;
     * none of them displays anything.
     */
    fun showDownloadableItemsAd() {
        AdSdk.preloadNativeAd(this, AdPlacement.DOWNLOADABLE_ITEMS_N.getPlacementId())
    }

    fun showDownloadsAd() {
        AdSdk.preloadNativeAd(this, AdPlacement.DOWNLOADS_N.getPlacementId())
    }

    fun showWebViewAd() {
        AdSdk.preloadNativeAd(this, AdPlacement.WEB_VIEW_N.getPlacementId())
    }

    /**
     * True when navCount is 1, 4, 7, …, that is, every third count starting from the first. Zero
     * is excluded explicitly.
     */
    fun shouldShowNavAd(): Boolean {
        return navCount != 0 && navCount % 3 == 1
    }

    /**
     * Not a pure query: each call increments tapCount first. It returns true on the 1st, 5th, 9th,
     * … call, since 1, 5 and 9 leave remainder 1 modulo 4.
     */
    fun shouldShowRating(): Boolean {
        tapCount += 1
        return tapCount % 4 == 1
    }

    /**
     * In the base flavor the first call lifts the count from 0 to 1, then true is returned when
     * the count is 2, 5, 8, … (remainder 2 modulo 3). Other flavors return true for even, non-zero
     * counts: 2, 4, 6, ….
     */
    fun shouldShowInterstitial(): Boolean = when {
        BooleanConstants.IS_BASE_FLAVOR -> {
            if (interstitialCount == 0) incrementInterstitialCount()
            if (interstitialCount % 3 == 2) true else false
        }
        interstitialCount % 2 == 0 -> {
            interstitialCount != 0
        }
        else -> {
            false
        }
    }

    /**
     * Loads the speed-dial links from remote config, falling back to the bundled asset.
     */
    private fun loadWebLinks() {
        // A blank remote value falls back to the bundled asset. Any exception, including a JSON
        // parse failure from Gson, also falls back, so webLinks always ends up assigned.
        try {
            val webLinksJson = remoteConfig.getString("web_links_json")
            if (webLinksJson.isBlank()) {
                loadDefaultWebLinks()
            } else {
                webLinks = Gson().fromJson(webLinksJson, Array<WebLink>::class.java).toList()
            }
        } catch (e: Exception) {
            loadDefaultWebLinks()
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read, then decodes it as UTF-8
     * JSON into WebLink objects.
     */
    private fun loadDefaultWebLinks() {
        try {
            assets.open("HomeWebLinks.json").use { stream: InputStream ->
                val bytes = ByteArray(stream.available())
                stream.read(bytes)
                val webLinkJson = String(bytes, Charsets.UTF_8)
                webLinks = Gson().fromJson(webLinkJson, Array<WebLink>::class.java).toList()
            }
        } catch (e: Exception) {
            // Used when the asset cannot be opened or parsed. The first entry's target string is
            // empty, unlike the others.
            val list = ArrayList<WebLink>()
            list.add(WebLink(1, "Remove Ads", "https://cdn.example/ic_no_ad.webp", ""))
            list.add(
                WebLink(
                    2, "Instagram",
                    "https://cdn.example/speed-dials/instagram.webp",
                    "https://www.instagram.com/accounts/login/"
                )
            )
            list.add(
                WebLink(
                    3, "Facebook",
                    "https://cdn.example/speed-dials/facebook.webp",
                    "https://facebook.com"
                )
            )
            list.add(
                WebLink(
                    4, "TikTok",
                    "https://cdn.example/speed-dials/tiktok.webp", "https://tiktok.com/"
                )
            )
            list.add(
                WebLink(
                    5, "WhatsApp",
                    "https://cdn.example/speed-dials/whatsapp.webp",
                    "https://web.whatsapp.com"
                )
            )
            list.add(
                WebLink(
                    5, "Twitter ",
                    "https://cdn.example/speed-dials/twitter.webp",
                    "https://twitter.com/"
                )
            )
            list.add(
                WebLink(
                    6, "Dailymotion",
                    "https://cdn.example/speed-dials/dailymotion.webp",
                    "https://dailymotion.com/"
                )
            )
            list.add(
                WebLink(
                    7, "Vimeo", "https://cdn.example/speed-dials/vimeo.webp",
                    "https://vimeo.com/watch"
                )
            )
            webLinks = list
        }
    }

    private fun showIntroOffer() {
        // Skipped entirely once App.ready is true.
        if ((applicationContext as App).ready) return
        if (remoteConfig.getBoolean("show_introductory_offer")) {
            // A non-positive configured frequency becomes 5, so the modulo checks below never
            // divide by zero.
            val time = remoteConfig.getLong(
                "introductory_offer_frequency"
            ).let { if (it > 0) it else 5L }
            val sessionCount = SharedPrefs.getInt("sessionCount")
            if (BooleanConstants.IS_BASE_FLAVOR) {
                // Base flavor: shows on the first session and every time-th session. With time 5,
                // sessions 1, 5, 10, 15, … show it.
                if (sessionCount == 1 || sessionCount % time == 0L) {
                    introDialog.show()
                }
            } else {
                // Other flavors: -1 means the offer has never been shown. The first show records
                // the current time, and that path ignores the session cadence.
                val timestamp =
                    SharedPrefs.getLong("offer_shown_timestamp", -1L)
                if (timestamp != -1L) {
                    val duration = remoteConfig.getLong(
                        "introductory_offer_duration"
                    )
                    // Duration is configured in days; 86,400,000 is milliseconds per day. A
                    // duration of 3 keeps the window open until timestamp + 259,200,000. Zero
                    // closes it at once.
                    val timeToShow = timestamp + (duration * 86400000)
                    if (System.currentTimeMillis() < timeToShow) {
                        // Inside the window the offer reappears only on sessions divisible by
                        // time. After the window it is not shown again, because the timestamp is
                        // never reset here.
                        if (sessionCount % time == 0L) introDialog.show()
                    }
                } else {
                    introDialog.show()
                    SharedPrefs.putLong(
                        "offer_shown_timestamp",
                        System.currentTimeMillis()
                    )
                }
            }
        }
    }

    private fun showTutorialSheet() {
        // Kept in a field so onPause can dismiss it. The button closes the sheet before opening
        // SliderActivity.
        bottomSheet =
            BottomSheetDialog(this, R.style.ThemeOverlay_App_BottomSheetDialog)

        TutorialBottomSheetBinding.inflate(layoutInflater).apply {
            bottomSheet!!.setCanceledOnTouchOutside(true)

            btnView.setOnClickListener {
                bottomSheet!!.dismiss()
                startActivity(Intent(this@HomeActivity, SliderActivity::class.java))
            }

            bottomSheet!!.setContentView(root)
        }

        bottomSheet!!.show()
    }

    private fun showExitSheet() {
        try {
            // Reuses a fragment already registered under the tag rather than adding a second one.
            // The cast throws if the tag holds another type, and the catch below handles that.
            exitBottomSheetDialogFragment = (
                    supportFragmentManager.findFragmentByTag("ExitBottomSheet")
                        ?: ExitBottomSheet.newInstance(frameLayout)
                    ) as ExitBottomSheet

            // If the activity is finishing or the sheet is already added, the activity is finished
            // instead of showing the sheet again.
            if (!isFinishing && !exitBottomSheetDialogFragment!!.isAdded) {
                exitBottomSheetDialogFragment!!.show(
                    supportFragmentManager, "ExitBottomSheet"
                )
            } else {
                finishAfterTransition()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback when lookup, cast or show throws: a non-cancelable yes/no prompt. Yes
            // finishes the whole task affinity; no only dismisses the prompt.
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.app_exit_prompt))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                    finishAffinity()
                }
                .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                    run {
                        dialog.dismiss()
                    }
                }
                .show()
        }

    }

    /**
     * A shared URL goes first with fromClipBoard false, so it bypasses the lastLink repeat check.
     * The clipboard's first item goes next with fromClipBoard true. If both hold the same link,
     * the clipboard call returns early and the shared-link dialog stays.
     */
    private fun checkClipboard(url: String?) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClipData = clipboard.primaryClip
        when (url) {
            /**
             * Checking if navigated via Share To screen
             */
            null -> {}
            else -> handlePastedLink(url, false, "Share To")

        }
        if (primaryClipData != null) {
            // Items without text, such as a URI-only clip, give null and are skipped.
            val pasteData = primaryClipData.getItemAt(0).text?.toString()
            if (pasteData != null) {
                handlePastedLink(pasteData, true)
            }
        }
    }

    private fun checkAppUpdate() {
        try {
            // The callback only records the reported UpdateType. Exceptions thrown while starting
            // the check are printed and swallowed, so setup continues.
            AdSdk.checkForUpdate(this, this.binding.root, 28, object : AdActionCallback {
                override fun onActionResult(type: UpdateType) {
                    updateType = type
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels any pending auto-hide from an earlier finished download, so the card does not vanish
     * during this one. It also switches the card from result mode to progress mode.
     */
    fun showDownloadProgress(text: String) {
        hideCardHandler.removeCallbacks(hideCardRunnable)
        binding.apply {
            openDownloadedItemText.makeGone()
            downloadStatusText.text = text
            downloadedTickIcon.makeGone()
            thumbnailImage.makeInvisible()
            downloadProgress.show()
            showDownloadCard()
        }
    }

    /**
     * A non-empty localPaths counts as success; an empty list is treated as a failed download.
     */
    fun showDownloadResult(post: Post) {
        if (post.localPaths.isNotEmpty()) {
            binding.apply {
                downloadStatusText.text = getString(R.string.downloaded)

                downloadProgress.hide()
                downloadedTickIcon.makeVisible()
                openDownloadedItemText.makeVisible()
                thumbnailImage.makeVisible()

                // Picks the fallback icon from the MIME prefix. For example, "video/mp4" gives the
                // video thumbnail and "application/pdf" gives the generic file icon.
                val noThumbPlaceholder = when {
                    post.mimeType.startsWith("image/") -> {
                        R.drawable.vector_image_thumbnail
                    }
                    post.mimeType.startsWith("video/") -> {
                        R.drawable.vector_video_thumbnail
                    }
                    post.mimeType.startsWith("audio/") -> {
                        R.drawable.vector_audio_thumbnail
                    }
                    else -> {
                        R.drawable.ic_file
                    }
                }

                /**
                 * no-thumb placeholder if no thumb.
                 */
                val thumb: Any = post.postThumb.run {
                    if (isBlank()) noThumbPlaceholder else this
                }

                // Glide is only called while isActivityAlive reports this activity as usable, so
                // no image load starts once it has been destroyed.
                if (isActivityAlive(this@HomeActivity)) {
                    Glide.with(this@HomeActivity).load(thumb).placeholder(noThumbPlaceholder)
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(20)))
                        .into(thumbnailImage)
                }

            }

            // Let the media scanner pick up the downloaded files.
            AppContextHolder.scanFiles(post.localPaths.map { AppConfig.downloadPath() + it }.toTypedArray())

            /**
             * hiding the card after 5 secs.
             */
            hideCardHandler.removeCallbacks(hideCardRunnable)
            // Restarts the five-second auto-hide, so back-to-back results each get a full five
            // seconds.
            hideCardHandler.postDelayed(hideCardRunnable, 5000L)

            /**
             * Click listener for open downloaded post.
             */
            binding.openDownloadedItemText.setOnClickListener {
                // Posts with a non-zero platform open in ViewPostActivity. Platform 0 hands the
                // first local file to an external viewer.
                when {
                    /**
                     * Open Post File in In built Media Player.
                     */
                    post.platform != 0 -> {
                        Analytics.logEvent("DownloadStrip", Bundle().apply { putString("ClickedOn", "Open") })
                        hideDownloadCard()
                        val intent = Intent(this, ViewPostActivity::class.java)
                        intent.putExtra("POST", post)
                        startActivity(intent)
                    }
                    /**
                     * Open Post File in External App.
                     */
                    else -> {
                        Analytics.logEvent("DownloadStrip", Bundle().apply { putString("ClickedOn", "Open") })
                        hideDownloadCard()
                        val file = File(post.localPaths.first())
                        // On API 24 and up the file is shared through the app's FileProvider
                        // authority; older versions use a plain file Uri. Either way, read
                        // permission is granted to the receiver.
                        val uri = if (Build.VERSION.SDK_INT >= 24) {
                            FileProvider.getUriForFile(
                                this,
                                "free.all.video.downloader.video.downloader.provider",
                                file
                            )
                        } else {
                            Uri.fromFile(file)
                        }
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.setDataAndType(uri, post.mimeType)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // If no installed app can handle the MIME type, a toast is shown instead
                        // of starting the intent.
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        } else {
                            showToast(this, "Unable to open")
                        }
                    }
                }
            }
        } else {
            hideDownloadCard()
            // On failure the message depends on connectivity at this moment: a snackbar when
            // offline, a generic toast otherwise.
            if (!NetworkHelper(this).isConnected()) {
                binding.root.showSnackbar(resources.getString(R.string.no_internet))
            } else {
                showToast(this, getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Only flips the in-memory flag. The prefs value read in setupListeners and in
     * DownloadCallback is not written here.
     */
    fun onLoginCookies(cookies: String) {
        loggedInInsta = true
    }

    /**
     * The animation starts before the visibility change; hideDownloadCard mirrors this with
     * slide_down.
     */
    private fun showDownloadCard() {
        binding.downloadCard.startAnimation(
            AnimationUtils.loadAnimation(this, R.anim.slide_up)
        )
        binding.downloadCard.makeVisible()
    }

    private fun hideDownloadCard() {
        binding.downloadCard.startAnimation(
            AnimationUtils.loadAnimation(this, R.anim.slide_down)
        )
        binding.downloadCard.makeGone()
    }

    /**
     * Public hook used by DownloadCallback.onError to hide the card.
     */
    fun onBack() {
        hideDownloadCard()
    }

    private fun closeIntroDialog() {
        introDialog.dismiss()
    }

    /**
     * Only mediaUrls[0] decides the type; an empty list throws IndexOutOfBoundsException. Any URL
     * containing ".mp4" gives "video/mp4" and a "<millis>.mp4" name; everything else gives
     * "image/jpg" and ".jpg". p.mimeType is overwritten on the caller's object.
     */
    fun downloadPost(p: Post, showInterstitial: Boolean) {
// Get the first media URL
        val downloadUrl = p.mediaUrls[0]
// Pick the file name from the media type
        var filename = if (downloadUrl.contains(".mp4")) {
            // If the URL contains ".mp4", set the filename with a ".mp4" extension
            p.mimeType = "video/mp4"
            "${System.currentTimeMillis()}.mp4"
        } else {
            // Otherwise, set the filename with a ".jpg" extension by default
            p.mimeType = "image/jpg"
            "${System.currentTimeMillis()}.jpg"
        }

        // The current millis doubles as the item id that keys DownloadRegistry. The item starts at
        // 0 downloaded out of mediaUrls.size.
        val downloadItem = DownloadingItem(
            System.currentTimeMillis(),
            filename,
            p.mimeType,
            p.postUrl,
            p.postThumb,
            0,
            p.mediaUrls.size,
            downloadSuccessEvent = "PostDownloaded"
        )

        /**
         * Downloading an item.
         */
        startDownload(downloadItem, p, showInterstitial)
    }

    /**
     * Bridges MediaDownloader events to the item's state, the registered ProgressListener and this
     * activity's UI. It holds the activity directly, so every UI call here assumes the activity
     * still exists.
     */
    internal class DownloadCallback(
        private val downloadingItem: DownloadingItem,
        private val progressListener: ProgressListener,
        private val homeActivity: HomeActivity,
        private val post: Post,
        private val showInterstitial: Boolean,
        private val userName: String
    ) : DownloadListener() {

        override fun onStart() {
            // isDownloading moves from 0 at start to 1 once an individual media item begins
            // (onMediaStarted). Both changes are pushed to SavedViewModel.
            downloadingItem.isDownloading = 0
            homeActivity.savedViewModel.updateItem(downloadingItem)
        }

        override fun onProgress(progress: Progress) {
            // Bytes become KiB by integer division, so 1536 bytes is stored as 1. The raw Progress
            // still goes to the listener unchanged.
            downloadingItem.downloadedSize = (progress.currentBytes / 1024).toInt()
            downloadingItem.totalSize = (progress.totalBytes / 1024).toInt()
            progressListener.onProgress(progress)
        }

        override fun onMediaStarted(position: Int, total: Int) {
            downloadingItem.isDownloading = 1
            downloadingItem.downloaded = position
            homeActivity.savedViewModel.updateItem(downloadingItem)
        }

        override fun onEnqueued(downloadId: Int) {
            downloadingItem.downloadId = downloadId
        }

        override fun onCompleted(downloadedPost: Post) {
            DebugLog.log("OnPostDownloaded: $downloadedPost")
            // Removes the registry entry under the same id startDownload used. onError does the
            // same, so no entry outlives the download.
            DownloadRegistry.downloads.remove(downloadingItem.id)
            // Platform 0 logs the first media URL plus page URL and MIME type. Other platforms log
            // the post URL, platform name and a derived type.
            if (post.platform == 0) {
                val eType = downloadingItem.downloadSuccessEvent
                Analytics.logEvent(
                    eType, Bundle().apply {
                        putString("url", post.mediaUrls.first())
                        putString("pageUrl", downloadingItem.pageUrl)
                        putString("mimeType", downloadingItem.mimeType)
                    }
                )
                if (homeActivity.uxcamEnabled) {
                    UXCam.logEvent(
                        downloadingItem.downloadSuccessEvent,
                        hashMapOf<String, String>().apply {
                            put("url", post.postUrl)
                            put("pageUrl", downloadingItem.pageUrl)
                            put("mimeType", downloadingItem.mimeType)
                        }
                    )
                }
            } else {
                val platformName = getPlatformName(post.platform)
                val totalPosts = downloadingItem.total
                val isCarousel = totalPosts > 1
                // More than one media item counts as "carousel". Otherwise the MIME major type is
                // used, so "video/mp4" gives "video".
                val postType = if (isCarousel) {
                    "carousel"
                } else {
                    val x = downloadingItem.mimeType.split("/")
                    x[0]
                }
                Analytics.logEvent(
                    downloadingItem.downloadSuccessEvent,
                    Bundle().apply {
                        putString("url", post.postUrl)
                        putString("PlatformName", platformName)
                        putString("mimeType", postType)
                        if (post.platform == 1) {
                            putString("postType", getPostType(post.postCategory))
                            putString("isLoggedIn", SharedPrefs.getBoolean("LOGGED_IN_INSTA", false).toString())
                        }
                    }
                )
                if (homeActivity.uxcamEnabled) {
                    UXCam.logEvent(
                        downloadingItem.downloadSuccessEvent,
                        hashMapOf<String, String>().apply {
                            put("url", post.postUrl)
                            put("mimeType", postType)
                            put("PlatformName", platformName)
                            if (post.platform == 1) {
                                put("postType", getPostType(post.postCategory))
                                put("isLoggedIn", SharedPrefs.getBoolean("LOGGED_IN_INSTA", false).toString())
                            }
                        }
                    )
                }
            }
            // Offers the rating popup for the "HomePage" route before the interstitial counter and
            // the stored post are updated.
            homeActivity.openRoute("HomePage")
            if (showInterstitial) homeActivity.incrementInterstitialCount()
            homeActivity.savedViewModel.apply {
                // Only platform 0 posts receive the name returned by uniqueFileName in
                // startDownload.
                if (post.platform == 0) {
                    post.userName = userName
                }
                insertPost(post)
                removeSelectedItem(downloadingItem)
            }
            // Shows the result using the post the downloader returned, not the one passed in,
            // since its localPaths decide success.
            homeActivity.showDownloadResult(downloadedPost)
        }

        override fun onError(error: String) {
            DebugLog.log("DownloadError: $error")
            // Error events use "ErrorItemDownload" for platform 0 and "ErrorDownload" otherwise.
            // UXCam receives the same split when enabled.
            val platformName = getPlatformName(post.platform)
            if (post.platform == 0) {
                Analytics.logEvent(
                    "ErrorItemDownload",
                    Bundle().apply {
                        putString("url", post.mediaUrls.first())
                        putString("pageUrl", downloadingItem.pageUrl)
                        putString("error", error)
                    }
                )
            } else {
                Analytics.logEvent(
                    "ErrorDownload",
                    Bundle().apply {
                        putString("url", post.postUrl)
                        putString("pageUrl", downloadingItem.pageUrl)
                        putString("PlatformName", platformName)
                        putString("error", error)
                    }
                )
            }
            if (homeActivity.uxcamEnabled) {
                if (post.platform == 0) {
                    UXCam.logEvent(
                        "ErrorItemDownload",
                        hashMapOf<String, String>().apply {
                            put("url", post.postUrl)
                            put("pageUrl", downloadingItem.pageUrl)
                            put("error", error)
                        }
                    )
                } else {
                    UXCam.logEvent(
                        "ErrorDownload",
                        hashMapOf<String, String>().apply {
                            put("url", post.postUrl)
                            put("pageUrl", downloadingItem.pageUrl)
                            put("PlatformName", platformName)
                            put("error", error)
                        }
                    )
                }
            }

            // Same cleanup as onCompleted: drops the registry entry and the in-progress item, then
            // hides the card through onBack.
            DownloadRegistry.downloads.remove(downloadingItem.id)
            homeActivity.savedViewModel.removeSelectedItem(downloadingItem)
            homeActivity.onBack()
            if (!NetworkHelper(homeActivity).isConnected()) {
                homeActivity.binding.root.showSnackbar(homeActivity.resources.getString(R.string.no_internet))
            } else {
                homeActivity.showToastResource(R.string.something_went_wrong)
            }
        }
    }

    fun startDownload(item: DownloadingItem, post: Post, showInterstitial: Boolean = false) {
        // The card switches to progress mode before any file work, so it is visible while the name
        // is resolved and the download is queued.
        showDownloadProgress(getString(R.string.downloading))

        var path =
            if (post.platform != 0) {
                AppConfig.downloadPath()
            } else {
                // Generic downloads (platform 0) on every API level, like all other downloads,
                // go to AppConfig.downloadPath().
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    AppConfig.downloadPath()
                } else {
                    AppConfig.downloadPath()
                }
            }

        val splitFilename = item.title
        // uniqueFileName derives a name from the target directory and the proposed title. The
        // result replaces the item title and is the name MediaDownloader writes, so the stored
        // title matches the file on disk.
        val userName = uniqueFileName(path, splitFilename)
        item.title = userName


        val listener = ProgressListener()
        // Keyed by item.id, the same key DownloadCallback removes on completion or error.
        DownloadRegistry.downloads[item.id] = listener

        // Added before the downloader starts, so the item is already in the view model when the
        // callback's first updateItem arrives.
        savedViewModel.addSelectedItem(item)

        val downloadCallback = DownloadCallback(
            item, listener, this@HomeActivity, post, showInterstitial, userName
        )

        MediaDownloader(
            post, downloadCallback, path, userName
        ).start()
    }

    /**
     * Forwards the route to RatingPopup, which is bound to this activity's lifecycle and fragment
     * manager.
     */
    fun openRoute(route: String, isFromNav: Boolean = false) {
        RatingPopup.show(
            lifecycle,
            supportFragmentManager,
            route,
            isFromNav
        )
    }

    /**
     * To handle pasted or shared links
     */
    private fun handlePastedLink(link: String, fromClipBoard: Boolean, text: String = "Paste Link") {

        // Pops any existing paste-link destination inclusively, so repeated pastes replace the
        // screen instead of stacking copies.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.pasteLinkFragment, true)
            .build()

        // Branch order matters: exact post-path prefixes are checked first, then the
        // handle-prefixed form is rewritten, then the next host prefix, then any valid URL.
        // Anything else is ignored.
        when {
            link.startsWith("https://www.instagram.com/p/") ||
                    link.startsWith("https://www.instagram.com/reel/") ||
                    link.startsWith("https://www.instagram.com/stories/") ||
                    link.startsWith("https://www.instagram.com/tv/") ||
                    link.startsWith("https://www.instagram.com/s/") ||
                    link.startsWith("https://instagram.com/p/") ||
                    link.startsWith("https://instagram.com/reel/") ||
                    link.startsWith("https://instagram.com/stories/") ||
                    link.startsWith("https://instagram.com/tv/") ||
                    link.startsWith("https://instagram.com/s/")
            -> {
                // A clipboard link equal to the last one offered is ignored, so each resume does
                // not reopen the dialog. Shared links always show.
                if (lastLink == link && fromClipBoard) {
                    return
                } else {
                    val existingDialogFragment =
                        supportFragmentManager.findFragmentByTag("detect_link_tag")
                    // If a dialog is already registered under the tag, the previous instance is
                    // dismissed before the new one is shown under the same tag.
                    if (existingDialogFragment != null) {
                        // A dialog fragment with the tag already exists, so remove it
                        autoPasteDialog?.dismiss()
                    }
                    lastLink = link
                    // The navigate action reads lastLink when clicked, not the link captured here.
                    val autoPasteDialog = AutoPasteDialog(link) {
                        navHostFragment?.navController?.navigate(
                            R.id.pasteLinkFragment,
                            bundleOf("POST_URL" to lastLink),
                            navOptions
                        )
                    }
                    this.autoPasteDialog = autoPasteDialog
                    this.autoPasteDialog?.show(
                        supportFragmentManager, "detect_link_tag"
                    )
                }
            }
            // Matches links with a handle segment before reel, p or tv. The class [www\\.]*
            // accepts any run of w and dot characters.
            Regex("https:\\/\\/[www\\.]*instagram\\.com\\/[a-zA-Z0-9_.]+\\/(reel|p|tv)\\/[a-zA-Z0-9]+").containsMatchIn(
                link
            ) -> {
                // For a path of /some.user/reel/AbC123?x=1, splitting on "/" puts the handle at
                // index 3, "reel" at 4 and "AbC123?x=1" at 5. Dropping the query gives the rebuilt
                // link with reel/AbC123/.
                val parts = link.split("/")
                val partToReplace = parts[5].split("?")[0].replace("/", "")
                val newUrl = "https://www.instagram.com/${parts[4]}/" + partToReplace + "/"
                // The repeat check compares the rewritten link, so the same post with a different
                // query string is still treated as a repeat.
                if (lastLink == newUrl && fromClipBoard) {
                    return
                } else {
                    val existingDialogFragment =
                        supportFragmentManager.findFragmentByTag("detect_link_tag")
                    if (existingDialogFragment != null) {
                        // A dialog fragment with the tag already exists, so remove it
                        autoPasteDialog?.dismiss()
                    }
                    lastLink = newUrl
                    val autoPasteDialog = AutoPasteDialog(newUrl) {
                        navHostFragment?.navController?.navigate(
                            R.id.pasteLinkFragment,
                            bundleOf("POST_URL" to lastLink),
                            navOptions
                        )
                    }
                    this.autoPasteDialog = autoPasteDialog
                    this.autoPasteDialog?.show(
                        supportFragmentManager, "detect_link_tag"
                    )
                }
            }
            link.startsWith("https://www.tiktok.com/") -> {
                if (lastLink == link && fromClipBoard) {
                    return
                } else {
                    val existingDialogFragment =
                        supportFragmentManager.findFragmentByTag("detect_link_tag")
                    if (existingDialogFragment != null) {
                        // A dialog fragment with the tag already exists, so remove it
                        autoPasteDialog?.dismiss()
                    }
                    lastLink = link
                    val autoPasteDialog = AutoPasteDialog(link) {
                        navHostFragment?.navController?.navigate(
                            R.id.pasteLinkFragment,
                            bundleOf("POST_URL" to lastLink),
                            navOptions
                        )
                    }
                    this.autoPasteDialog = autoPasteDialog
                    this.autoPasteDialog?.show(
                        supportFragmentManager, "detect_link_tag"
                    )
                }
            }
            // Fallback for any URL that URLUtil accepts, with the same repeat check and dialog
            // handling as the branches above.
            URLUtil.isValidUrl(link) -> {
                if (lastLink == link && fromClipBoard) {
                    return
                } else {
                    val existingDialogFragment =
                        supportFragmentManager.findFragmentByTag("detect_link_tag")
                    if (existingDialogFragment != null) {
                        // A dialog fragment with the tag already exists, so remove it
                        autoPasteDialog?.dismiss()
                    }
                    lastLink = link
                    val autoPasteDialog = AutoPasteDialog(link) {
                        navHostFragment?.navController?.navigate(
                            R.id.pasteLinkFragment,
                            bundleOf("POST_URL" to lastLink),
                            navOptions
                        )
                    }
                    this.autoPasteDialog = autoPasteDialog
                    this.autoPasteDialog?.show(
                        supportFragmentManager, "detect_link_tag"
                    )
                }
            }
            else -> {}
        }
    }

    private inner class BackPressCallback : OnBackPressedCallback(
        true
    ) {
        override fun handleOnBackPressed() {
            // navigateUp returns false at the start destination, which opens the exit sheet. With
            // no nav host the expression is null, not false, so the back press is consumed and
            // nothing happens.
            val end = navHostFragment?.navController?.navigateUp() == false
            if (end) {
                showExitSheet()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the tutorial sheet when the screen is paused, so it does not stay up after the
        // user leaves.
        if (bottomSheet?.isShowing == true) bottomSheet?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        when (requestCode) {
            // Result of request code 1012. The chosen folder is accepted only if its path ends
            // with ".Statuses", ignoring case. Then read access is persisted, the URI string is
            // saved under "WAStatusDir", and the web view model's loading flag is set.
            1012 -> {
                if (resultCode != Activity.RESULT_OK)
                    showToast(
                        this,
                        "Permission to whatsapp folder is required. Please click on \"Use this Folder\" when asked.",
                    )
                else resultData?.data?.also { uri ->
                    println("BrowserFragment = selected Path : ${uri.path}")
                    val isWaFolder: Boolean = uri.path?.endsWith(
                        ".Statuses", ignoreCase = true
                    ) == true
                    if (isWaFolder) {
                        contentResolver.takePersistableUriPermission(
                            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        sharedPrefs.putString("WAStatusDir", uri.toString())
                        webViewModel.loading.postValue(true)
                        Analytics.logEvent("WhatsappPermissionsGranted")
                    } else Toast.makeText(
                        this,
                        "Invalid Path Selected",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // For request code 1184274, a non-OK result re-runs the update check only when the
            // recorded type is HARD_UPDATE.
            1184274 -> {
                if (resultCode != Activity.RESULT_OK) {
                    if (updateType == UpdateType.HARD_UPDATE) {
                        checkAppUpdate()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        when {
            // Extras without "POST_URL" give null, which behaves like the else branch: only the
            // clipboard is checked.
            intent.extras != null -> {
                val url = intent.extras?.getString("POST_URL")
                checkClipboard(url)
            }
            else -> checkClipboard(null)
        }
        // Removes the consumed URL so later resumes of the same intent do not offer it again.
        intent.removeExtra("POST_URL")
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, pairing with setActivity in setupListeners.
        QualityPopupHelper.clearActivity()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == 101) {
            // Proceeds when at least one entry is granted. An empty results array, as when the
            // request is interrupted, leads to the toast.
            val allGranted = grantResults.any { grantResult -> grantResult == PackageManager.PERMISSION_GRANTED }
            if (allGranted) {
                // With a folder already chosen, loading starts at once; otherwise the helper asks
                // for folder access first.
                if (PermissionHelper.isFolderSelected(sharedPrefs)) {
                    webViewModel.loading.postValue(true)
                    Analytics.logEvent("WhatsappPermissionsGranted")
                } else {
                    PermissionHelper.requestStatusFolderAccess(this)
                }
            } else {
                Toast.makeText(
                    this, "Please give storage permission", Toast.LENGTH_LONG
                ).show()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * A touch that starts outside the focused EditText's on-screen bounds clears focus and hides
     * the keyboard. Raw coordinates are used because getGlobalVisibleRect reports screen-relative
     * bounds.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        view.windowToken, 0
                    )
                }
            }
        }
        // The event is always passed on, so normal touch handling continues after the focus check.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Assigned in setupListeners; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: HomePagerAdapter
}
