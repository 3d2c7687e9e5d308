/*
 * Lets the user paste or receive a link and routes it by its prefix to the matching download flow,
 * while showing the most recently downloaded post as a card. processUrl sends Facebook and TikTok
 * links to view-model fetchers, Instagram saved-collection links to the collection screen, and
 * Instagram post, reel, tv, story and share links through an optional interstitial into
 * fetchMediaLinks. fetchMediaLinks builds a Post and hands it to the Instagram scraper. Any other
 * link, and most failures, go back to the previous destination as an "add_tab" fragment result.
 * initListeners must run before showError or updateRecentDownloaded, because it assigns the
 * options sheet and the Instagram login snapshot that they use.
 */
package com.task.ui.screens.pasteLink

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ads2.AdManager
import app.ads2.AdPlacement
import app.ads2.Analytics
import app.ads2.AppUtils
import app.ads2.DialogManager
import app.ads2.hideKeyboard
import app.ads2.makeGone
import app.ads2.makeVisible
import app.ads2.showToastResource
import app.binding.FragmentPasteLinkBinding
import app.binding.HowToDownloadPopupBinding
import app.download.MediaLinks
import app.download.ScrapeCallback
import app.quality.QualityPopupHelper
import app.resources.BooleanConstants
import app.ui.ItemAction
import com.calvetec.roomdb.downloads.model.Post
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.task.ui.component.downloads.DownloadActionListener
import com.task.ui.component.downloads.DownloadOptionsSheet
import com.task.ui.component.downloads.DownloadingItem
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.loginInsta.AskInstaLoginActivity
import com.task.ui.component.postSaver.PostSaverViewModel
import com.task.ui.component.viewPosts.ViewPostActivity
import com.task.ui.component.collection.CollectionActivity
import com.task.userProfile.UserProfileActivity
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import free.all.video.downloader.video.downloader.R
import prefs.SharedPrefs
import java.io.File
import javax.inject.Inject
import app.profiles.model.RecentProfile

/**
 * Hilt-injected paste-link screen; the PasteLinkView callbacks below do the work of the buttons
 * and the recent-download card.
 */
@AndroidEntryPoint
class PasteLinkFragment :
    HiltPasteLinkFragment<FragmentPasteLinkBinding>(R.layout.fragment_paste_link),
    PasteLinkView {

    /**
     * Holds LOGGED_IN_INSTA and COOKIES_INSTAGRAM, which are read here, and download_url, which
     * the scrape callbacks clear or set to the pending link.
     */
    @Inject
    lateinit var sharedPrefs: SharedPrefs

    /**
     * Read only once, in initListeners; isLoggedInInsta and the scrape-completion branch use this
     * snapshot, while onScrapingFailed reads the preference again.
     */
    private var loggedInInsta = false

    /**
     * Assigned in initListeners, either to the sheet found under the "ItemAction" tag or to a new
     * one; anything that touches it earlier fails because the property is not yet initialised.
     */
    private lateinit var itemActionSheet: DownloadOptionsSheet

    private val viewModel: PostSaverViewModel by viewModels()

    /**
     * Link passed in through the "POST_URL" argument; an empty string means there is none.
     */
    private var postUrl = ""

    /**
     * Started from onScrapingFailed when the user is not logged in to Instagram.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        onLoginResult(result)
    }

    /** The profile and collection screens answer RESULT_OK from their "Open" button: show the downloads. */
    private val openLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code leaves this screen unchanged.
        if (it.resultCode == Activity.RESULT_OK) onConfirm()
    }

    /**
     * Binds the generated binding to the view the base fragment inflated from fragment_paste_link.
     */
    override fun createBinding(view: View): FragmentPasteLinkBinding {
        return FragmentPasteLinkBinding.bind(view)
    }

    /**
     * After a successful login, the download is not retried here; instead the login page URL goes
     * back to the previous destination as an add_tab result.
     */
    private fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            navigateBackWithUrl("https://www.instagram.com/accounts/login/")
        }
    }

    /**
     * Used only by onPasteSuccess, so links that arrive through arguments are not logged under
     * "PasteLink".
     */
    private fun logPasteLinkEvent(value: String) {
        Bundle().apply {
            putString("value", value)
            putString("route", "Home")
        }.also {
            Analytics.logEvent("PasteLink", it)
        }
    }

    /**
     * Drives the recent-download card from postLiveData: a null post hides the whole group, and an
     * empty thumbnail falls back to the placeholder drawable.
     */
    private fun updateRecentDownloaded(post: Post?) {
        if (post == null) {
            binding.recentDownloadedGroup.makeGone()
        } else {
            binding.recentDownloadedGroup.makeVisible()
            if (post.postThumb.isNotEmpty()) {
                Glide.with(binding.thumbnailImage)
                    .load(post.postThumb)
                    .placeholder(R.drawable.img_recent_download_placeholder)
                    .into(binding.thumbnailImage)
            } else {
                binding.thumbnailImage.setImageResource(R.drawable.img_recent_download_placeholder)
            }
            binding.postTitle.setText(post.userName)
            // Gives the options sheet the post that is on screen, so a delete request from the
            // sheet acts on this post.
            itemActionSheet.bindPost(post)
        }
    }

    /**
     * Shows the progress dialog only when the host is a HomeActivity; the scrape callbacks in
     * fetchMediaLinks close it through DialogManager.dismissAll.
     */
    private fun startDownload(url: String, isUpdate: Boolean, method: String) {
        (activity as? HomeActivity)?.showDownloadProgress(getString(R.string.obtaining_media_links))
        fetchMediaLinks(url, isUpdate, method)
    }

    /**
     * Posts with platform 0 open their first local file in an outside viewer; every other post,
     * and a null one, goes to ViewPostActivity with the post as the "POST" extra.
     */
    private fun openRecentDownload() {
        val hostActivity = activity ?: return
        val post = viewModel.postLiveData.value
        if (post != null && post.platform == 0) {
            // Requires at least one local path, because first() throws NoSuchElementException on
            // an empty list; if the file no longer exists, nothing is opened.
            post.localPaths.first().let { path ->
                val file = File(path)
                if (file.exists()) {
                    // Takes the text after the last dot, so a path ending in "clip.mp4" gives
                    // "mp4"; the MIME type may be null for an unknown extension.
                    val extension = path.substring(path.lastIndexOf(".") + 1)
                    val mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension)

                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            hostActivity,
                            "free.all.video.downloader.video.downloader.provider",
                            file,
                        )
                    } else {
                        Uri.fromFile(file)
                    }

                    val intent = Intent(Intent.ACTION_VIEW)
                    // Needed because the intent may leave this app's task, to whichever viewer
                    // handles the MIME type.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.setDataAndType(uri, mimeType)
                    // Without this grant, the receiving viewer cannot read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    hostActivity.startActivity(intent)
                }
            }
        } else {
            Bundle().apply {
                putString("mimeType", post?.mimeType)
                putString("type", "Post")
            }.also {
                Analytics.logEvent("DownloadOpened", it)
            }
            val intent = Intent(hostActivity, ViewPostActivity::class.java)
            intent.putExtra("POST", post)
            hostActivity.startActivity(intent)
        }
    }

    /**
     * Pastes from the clipboard: only the first clip item is read. A valid URL fills the input,
     * and non-blank text that is not a URL is ignored silently. Blank text shows a toast, and an
     * empty clipboard does nothing.
     */
    override fun showLoading() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.primaryClip?.let { clip ->
            val text = clip.getItemAt(0)?.text?.toString()
            if (!text.isNullOrBlank()) {
                if (URLUtil.isValidUrl(text)) {
                    binding.pasteUrlInput.setText(text)
                }
            } else {
                requireContext().showToastResource(R.string.please_copy_a_link_first)
            }
        }
    }

    /**
     * Opens the recent-download card: it logs the click, then shows an interstitial if one is
     * available and opens the post once that ad closes or fails, or opens the post at once.
     */
    override fun hideLoading() {
        Bundle().apply {
            putString("url", "${viewModel.postLiveData.value?.postUrl}")
        }.also {
            Analytics.logEvent("RecentlyDownloadedClicked", it)
        }
        // The host activity may be wrapped by Hilt's fragment context
        var mActivity: HomeActivity? = null
        val context = context
        if (context is FragmentContextWrapper) {
            val baseContext = context.baseContext
            if (baseContext is HomeActivity) {
                mActivity = baseContext
            }
        } else if (context is HomeActivity) {
            mActivity = context
        }

        // The Google interstitial is preferred when both ads exist; the MAX ad also has to report
        // isReady. Both are gated by shouldShowRating, not by shouldShowInterstitial.
        val interstitialAd = QualityPopupHelper.interstitialAd
        val maxInterstitialAd = QualityPopupHelper.maxInterstitialAd
        if (interstitialAd != null && mActivity != null && mActivity.shouldShowRating()) {
            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    openRecentDownload()
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    openRecentDownload()
                }

                // Runs once the ad is on screen; the post is opened only from the dismiss or
                // failure callbacks.
                override fun onAdShowedFullScreenContent() {
                    QualityPopupHelper.showInterstitialAd()
                }
            }
            interstitialAd.show(requireActivity())
        } else if (maxInterstitialAd != null && mActivity != null && maxInterstitialAd.isReady && mActivity.shouldShowRating()) {
            maxInterstitialAd.setListener(object : MaxAdListener {
                override fun onAdClicked(ad: MaxAd) {
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    openRecentDownload()
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    QualityPopupHelper.showInterstitialAd()
                }

                override fun onAdHidden(ad: MaxAd) {
                    openRecentDownload()
                }

                // The ad is already loaded when showAd is called, so load events need no handling
                // here.
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                }

                override fun onAdLoaded(ad: MaxAd) {
                }
            })
            maxInterstitialAd.showAd()
        } else {
            openRecentDownload()
        }
    }

    /**
     * Returns early while the binding or activity is missing, so nothing below runs for a detached
     * fragment.
     */
    override fun initListeners() {
        val binding = bindingOrNull ?: return
        val hostActivity = activity ?: return
        postUrl = arguments?.getString("POST_URL", "") ?: ""

        binding.setViewModel(this)
        binding.secondaryToolbar.titleView.setText(getString(R.string.txt_copy_paste_url))
        binding.secondaryToolbar.setStatus(ItemAction.Download)

        // The snapshot taken here is what isLoggedInInsta returns for the rest of this view's
        // life.
        loggedInInsta = sharedPrefs.getBoolean("LOGGED_IN_INSTA", false)

        // Reusing the sheet that showError added under the same tag keeps an already-open sheet
        // after the fragment is recreated.
        val existingSheet = childFragmentManager.findFragmentByTag("ItemAction") as DownloadOptionsSheet?
        itemActionSheet = existingSheet ?: DownloadOptionsSheet().withListener(object : DownloadActionListener {
            override fun onDeleteRequested(post: Post) {
                // Deletes the post, then reloads the recent post so the card moves on to the next
                // one or hides.
                viewModel.deletePost(hostActivity.contentResolver, post)
                viewModel.loadRecentPost()
            }
        })

        // Fills nativeAdArea for the HOME_N placement, tied to this fragment's lifecycle.
        AdManager.showAd(lifecycle, hostActivity, binding.nativeAdArea, AdPlacement.HOME_N)
        if (postUrl.isNotBlank()) {
            // Clearing the arguments means a later initListeners call finds no POST_URL, so an
            // incoming link is processed only once.
            arguments?.clear()
            binding.pasteUrlInput.setText(postUrl)
            binding.pasteUrlInput.hideKeyboard()
            val text = binding.pasteUrlInput.text.toString()
            if (text.isNotBlank()) {
                if (URLUtil.isValidUrl(text)) {
                    processUrl(text)
                } else if (BooleanConstants.IS_BASE_FLAVOR) {
                    binding.pasteUrlInput.setText("")
                } else {
                    requireContext().showToastResource(R.string.invalid_link)
                }
            } else {
                requireContext().showToastResource(R.string.provide_a_link)
            }
        }
        // Feeds postLiveData, which initViews observes to update the card.
        viewModel.loadRecentPost()
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed, not
     * when the fragment is.
     */
    override fun initViews() {
        viewModel.postLiveData.observe(viewLifecycleOwner) { post ->
            updateRecentDownloaded(post)
        }
        // The recent post's user name opens that user's profile, from the profile its scrape kept.
        viewModel.recentProfiles.observe(viewLifecycleOwner) { profiles ->
            binding.postTitle.setOnClickListener { profiles.find { it.username == viewModel.postLiveData.value?.userName }?.let {
                // If no stored profile has the recent post's user name, the click does nothing.
                // Null flags in the profile are passed as false.
                openLauncher.launch(Intent(requireContext(), UserProfileActivity::class.java).putExtra("user_name", it.username)
                    .putExtra("pk", it.userId).putExtra("following", it.isFollowing == true).putExtra("private", it.isPrivate == true)
                    .putExtra("request", it.outgoingRequest == true).putExtra("pic", it.profilePicUrl))
            } }
        }
    }

    /**
     * Handles the paste/go action: it closes the keyboard, checks the input the same way
     * initListeners checks an incoming link, and logs "PasteLink" before processing.
     */
    override fun onPasteSuccess() {
        bindingOrNull?.apply {
            hideKeyboard(root.context, pasteUrlInput)
            val text = binding.pasteUrlInput.text.toString()
            if (text.isNotBlank()) {
                if (URLUtil.isValidUrl(text)) {
                    logPasteLinkEvent(text)
                    processUrl(text)
                } else if (BooleanConstants.IS_BASE_FLAVOR) {
                    binding.pasteUrlInput.setText("")
                } else {
                    requireContext().showToastResource(R.string.invalid_link)
                }
            } else {
                requireContext().showToastResource(R.string.provide_a_link)
            }
        }
    }

    /**
     * Shows the how-to popup; setCancelable(false) means only the tvClose button closes it.
     */
    override fun navigateBack() {
        val dialogBinding = HowToDownloadPopupBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        // The transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialogBinding.tvClose.setOnClickListener { dismissDialog(dialog, it) }
        dialog.show()
    }

    private fun dismissDialog(popupDialog: AlertDialog, view: View) {
        popupDialog.dismiss()
    }

    /**
     * The checks run in order, and the first match wins: Facebook and fb.watch, then TikTok, then
     * Instagram links containing "/saved/", then the listed Instagram post prefixes, and finally
     * everything else.
     */
    private fun processUrl(c: String) {
        var mActivity: HomeActivity? = null
        // Reports the download with postTypeName(1) and platformName(2), then fetches the video
        // through the view model.
        if (c.startsWith("https://www.facebook.com/") || c.startsWith("https://fb.watch/")) {
            Bundle().apply {
                putString("url", c)
                putString("postType", AppUtils.postTypeName(1))
                putString("PlatformName", AppUtils.platformName(2))
                putString("method", "Paste Link")
            }.also {
                Analytics.logEvent("PostDownload", it)
            }
            if(activity is HomeActivity){
                mActivity = activity as HomeActivity
            }
            // The progress dialog opened here is closed by DialogManager.dismissAll in both
            // callbacks.
            mActivity?.showDownloadProgress(getString(R.string.obtaining_media_links))
            viewModel.getFbVideo(
                postUrl = c,
                onMediaObtained = { post ->
                    val hostActivity = activity as? HomeActivity ?: return@getFbVideo
                    hostActivity.runOnUiThread {
                        DialogManager.dismissAll()
                        binding.pasteUrlInput.setText("")
                        // The timestamp serves as both the download id and the file name, so a
                        // value of 1234 gives id 1234 and title "1234.mp4".
                        val timestamp = System.currentTimeMillis()
                        val downloadingItem = DownloadingItem(
                            id = timestamp,
                            title = "$timestamp.mp4",
                            mimeType = "video/mp4",
                            pageUrl = post.postUrl,
                            thumbnail = post.postThumb,
                            downloadSuccessEvent = "PostDownloaded",
                        )
                        hostActivity.startDownload(downloadingItem, post)
                    }
                },
                onMediaFailed = { error ->
                    Bundle().apply {
                        putString("url", c)
                        putString("postType", AppUtils.postTypeName(1))
                        putString("PlatformName", AppUtils.platformName(2))
                        // A null error from the fetcher is logged as the fixed API message.
                        putString("error", error ?: "Unable to obtain data from API.")
                    }.also {
                        Analytics.logEvent("MediaLinkError", it)
                    }

                    val hostActivity = activity as? HomeActivity ?: return@getFbVideo
                    hostActivity.runOnUiThread {
                        DialogManager.dismissAll()
                        // On failure, the host steps back first and then the link goes back as an
                        // add_tab result, so the caller can still open it.
                        hostActivity.onBack()
                        navigateBackWithUrl(c)
                    }
                }
            )
        } else if (c.startsWith("https://www.tiktok.com/")) {
            Bundle().apply {
                putString("url", c)
                putString("postType", AppUtils.postTypeName(1))
                putString("PlatformName", AppUtils.platformName(3))
                putString("method", "Paste Link")
            }.also {
                Analytics.logEvent("PostDownload", it)
            }
            if(activity is HomeActivity){
                mActivity = activity as HomeActivity
            }
            mActivity?.showDownloadProgress(getString(R.string.obtaining_media_links))
            // The TikTok branch reports platformName(3). Unlike the Facebook branch, it calls
            // dismissAll before moving to the UI thread.
            viewModel.getTikTokVideo(
                postUrl = c,
                onMediaObtained = { post ->
                    val hostActivity = activity as? HomeActivity ?: return@getTikTokVideo
                    DialogManager.dismissAll()
                    hostActivity.runOnUiThread {
                        binding.pasteUrlInput.setText("")
                        val timestamp = System.currentTimeMillis()
                        val downloadingItem = DownloadingItem(
                            id = timestamp,
                            title = "$timestamp.mp4",
                            mimeType = "video/mp4",
                            pageUrl = post.postUrl,
                            thumbnail = post.postThumb,
                            downloadSuccessEvent = "PostDownloaded")
                        hostActivity.startDownload(downloadingItem, post)
                    }
                },
                onMediaFailed = {
                    Bundle().apply {
                        putString("url", c)
                        putString("postType", AppUtils.postTypeName(1))
                        putString("PlatformName", AppUtils.platformName(3))
                        // The failure lambda's argument is not used here; the fixed message is
                        // always logged.
                        putString("error", "Unable to obtain data from API.")
                    }.also {
                        Analytics.logEvent("MediaLinkError", it)
                    }
                    val hostActivity = activity as? HomeActivity ?: return@getTikTokVideo
                    hostActivity.runOnUiThread {
                        DialogManager.dismissAll()
                        hostActivity.onBack()
                        navigateBackWithUrl(c)
                    }
                })
        } else if (c.contains("instagram.com/") && c.contains("/saved/")) {
            // A saved collection's link ends in its id: its posts open in the collection screen.
            viewModel.getCollection(c.split("?")[0].trimEnd('/').substringAfterLast('/'),
                sharedPrefs.getString("COOKIES_INSTAGRAM", "")!!, { items ->
                    val hostActivity = activity ?: return@getCollection
                    // The collection id is the last path part after the query and trailing slash
                    // are removed, so ".../saved/name/123/?x=1" gives "123". If the fetch fails,
                    // the link goes back as add_tab.
                    hostActivity.runOnUiThread {
                        // The items are handed over through this static field, not the intent, so
                        // it is set before the launch; ArrayList(items) keeps its own copy of the
                        // list.
                        CollectionActivity.cachedItems = ArrayList(items)
                        openLauncher.launch(Intent(hostActivity, CollectionActivity::class.java))
                    }
                }, { activity?.runOnUiThread { navigateBackWithUrl(c) } })
        } else if (c.startsWith("https://www.instagram.com/p/") ||
            c.startsWith("https://www.instagram.com/reel/") ||
            c.startsWith("https://www.instagram.com/tv/") ||
            c.startsWith("https://www.instagram.com/stories/") ||
            c.startsWith("https://www.instagram.com/s/") ||
            c.startsWith("https://instagram.com/p/") ||
            c.startsWith("https://instagram.com/reel/") ||
            c.startsWith("https://instagram.com/tv/") ||
            c.startsWith("https://instagram.com/stories/") ||
            c.startsWith("https://instagram.com/s/")
        ) {

            var mActivity: HomeActivity? = null

            // The host activity may be wrapped by Hilt's fragment context
            val context = context
            if (context is FragmentContextWrapper) {
                val baseContext = context.baseContext
                if (baseContext is HomeActivity) {
                    mActivity = baseContext
                }
            } else if (context is HomeActivity) {
                mActivity = context
            }

            val interstitialAd = QualityPopupHelper.interstitialAd
            val maxInterstitialAd = QualityPopupHelper.maxInterstitialAd
            // These links are gated by shouldShowInterstitial rather than shouldShowRating. Every
            // path, whether the ad closes, fails or is not shown, ends in startDownload with
            // isUpdate true and method "Paste Link".
            if (interstitialAd != null && mActivity != null && mActivity.shouldShowInterstitial()) {
                interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        startDownload(c, true, "Paste Link")
                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        startDownload(c, true, "Paste Link")
                    }

                    override fun onAdShowedFullScreenContent() {
                        QualityPopupHelper.showInterstitialAd()
                    }
                }
                interstitialAd.show(requireActivity())
            } else if (maxInterstitialAd != null && mActivity != null && maxInterstitialAd.isReady && mActivity.shouldShowInterstitial()) {
                maxInterstitialAd.setListener(object : MaxAdListener {
                    override fun onAdClicked(ad: MaxAd) {
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        startDownload(c, true, "Paste Link")
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        QualityPopupHelper.showInterstitialAd()
                    }

                    override fun onAdHidden(ad: MaxAd) {
                        startDownload(c, true, "Paste Link")
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    }

                    override fun onAdLoaded(ad: MaxAd) {
                    }
                })
                maxInterstitialAd.showAd()
            } else {
                startDownload(c, true, "Paste Link")
            }
        } else {
            // Any valid URL that matches no known prefix goes straight back to the previous
            // destination.
            navigateBackWithUrl(c)
        }
    }

    /**
     * Pops this screen and posts the URL under the "add_tab" key with a "url" entry, for whichever
     * fragment listens on that key.
     */
    private fun navigateBackWithUrl(url: String) {
        findNavController().navigateUp()
        setFragmentResult(
            "add_tab",
            bundleOf("url" to url),
        )
    }

    /**
     * Builds an Instagram Post, with platform 1 and the link without its query as postUrl, then
     * starts the scrape. Exceptions thrown while setting up are only printed.
     */
    private fun fetchMediaLinks(url: String, isUpdate: Boolean, method: String) {
        try {
            val post = Post()
            val v = url.split("?")
            post.postUrl = v[0]
            post.platform = 1
            post.postType = "POST"
            // Derive the post category from the link path
            if (post.postCategory == 0) {
                // Order matters: "/stories/highlights/" is tested before "/stories/", so a
                // highlight gets 6 rather than 2. A ".../reel/abc/?x=1" link gets category 4.
                if (url.contains("/reel/")) {
                    post.postCategory = 4
                } else if (url.contains("/p/") || url.contains("/post/")) {
                    post.postCategory = 1
                } else if (url.contains("/s/") || url.contains("/stories/highlights/")) {
                    post.postCategory = 6
                } else if (url.contains("/stories/")) {
                    post.postCategory = 2
                } else if (url.contains("/tv/")) {
                    post.postCategory = 5
                } else {
                    post.postCategory = 0
                }
            }
            Bundle().apply {
                putString("url", url)
                putString("PlatformName", AppUtils.platformName(1))
                putString("method", method)
                putString("postType", AppUtils.postTypeName(post.postCategory))
                putString("isLoggedIn", sharedPrefs.getBoolean("LOGGED_IN_INSTA", false).toString())
            }.also {
                Analytics.logEvent("PostDownload", it)
            }
            // Stays disabled while the scrape runs. It is turned back on after success only for
            // logged-in users, and always after a failure while the fragment is attached.
            binding.feedbackIcon.isEnabled = false

            viewModel.scrapeAndDownloadInstagramMedia(post, true, object : ScrapeCallback() {
                // Profiles collected during the scrape are stored, which lets the recent post's
                // user name open a profile in initViews.
                override fun onRecentProfile(recentProfile: RecentProfile) {
                    viewModel.addRecentProfile(recentProfile)
                }

                override fun onScrapingCompleted(p: Post, e: MediaLinks?) {
                    // The scrape callback may arrive off the main thread, so all UI and dialog
                    // work is posted to the main looper.
                    Handler(Looper.getMainLooper()).post {
                        // Cleared first; it is set back to this link only when a logged-out user
                        // picks a link in the download dialog.
                        sharedPrefs.putString("download_url", "")
                        DialogManager.dismissAll()
                        if (e == null) {
                            // Binding views are touched only while attached; the dialogs below get
                            // null instead of views when the fragment is detached.
                            if (isAdded) {
                                binding.pasteUrlInput.setText("")
                                if (isLoggedInInsta()) {
                                    binding.feedbackIcon.isEnabled = true
                                }
                            }
                            // Logged-out users get the download dialog, whose choice goes back as
                            // an add_tab result. Logged-in users have the post passed to
                            // updatePost with the isUpdate flag.
                            if (!isLoggedInInsta()) {
                                QualityPopupHelper.showDownloadDialog(p, if (isAdded) binding.feedbackIcon else null) {
                                    sharedPrefs.putString("download_url", url)
                                    navigateBackWithUrl(it)
                                }
                            } else {
                                QualityPopupHelper.updatePost(p, isUpdate)
                            }
                        } else {
                            // When media links come back, the quality dialog takes over, with the
                            // feedback icon and input it may reset.
                            QualityPopupHelper.showQualityDialog(
                                p,
                                e,
                                if (isAdded) binding.feedbackIcon else null,
                                if (isAdded) binding.pasteUrlInput else null
                            )
                        }
                    }
                }

                // The failure is always logged, but the UI part runs only while attached. A
                // logged-out user is sent to the login screen, and download_url keeps the link.
                override fun onScrapingFailed(error: String) {
                    Bundle().apply {
                        putString("url", post.postUrl)
                        putString("postType", AppUtils.postTypeName(post.postCategory))
                        putString("PlatformName", AppUtils.platformName(post.platform))
                        putString("type", post.postType)
                        putString("isLoggedIn", isLoggedInInsta().toString())
                        putString("error", error)
                    }.also {
                        Analytics.logEvent("MediaLinkError", it)
                    }
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            sharedPrefs.putString("download_url", "")
                            binding.feedbackIcon.isEnabled = true
                            if (!sharedPrefs.getBoolean("LOGGED_IN_INSTA", false)) {
                                loginLauncher.launch(Intent(requireContext(), AskInstaLoginActivity::class.java))
                                sharedPrefs.putString("download_url", url)

                            }
                            (activity as? HomeActivity)?.onBack()
                            DialogManager.dismissAll()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the options sheet for the recent post under the "ItemAction" tag that initListeners
     * looks up; itemActionSheet must already be assigned.
     */
    override fun showError() {
        itemActionSheet.show(childFragmentManager, "ItemAction")
    }

    /**
     * Returns the snapshot taken in initListeners, not the current preference.
     */
    fun isLoggedInInsta(): Boolean = loggedInInsta

    /**
     * Also runs when the profile or collection screen returns RESULT_OK.
     */
    override fun onConfirm() {
        findNavController().navigate(R.id.downloadsFragment)
    }

    /**
     * Leaves this screen without posting any fragment result.
     */
    override fun onCancel() {
        findNavController().navigateUp()
    }
}
