/*
 * Runs a download screen where the user pastes a post link. The link is routed by its URL prefix
 * to one of three PostSaverViewModel fetch calls, and for Instagram-style links an interstitial ad
 * may be shown first. The screen also hosts a curated child fragment chosen by Firebase Remote
 * Config and a native ad slot. In the base flavor it adds a recently-downloaded card whose data
 * comes from postLiveData and whose options sheet reports deletions back through
 * DownloadActionListener. The clickEnabled flag is the shared state that ties these together: a
 * valid paste sets it false, and each completion, failure or fallback path sets it back to true so
 * the paste button works again.
 */
package com.task.ui.component.tools

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import app.categories.CategoriesFragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.calvetec.roomdb.downloads.model.Post
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.task.ui.component.downloads.DownloadActionListener
import com.task.ui.component.downloads.DownloadOptionsSheet
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.loginInsta.AskInstaLoginActivity
import com.task.ui.component.postSaver.PostSaverViewModel
import com.task.ui.component.viewPosts.ViewPostActivity
import app.resources.BooleanConstants
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.binding.HomeBinding
import app.binding.HowToDownloadPopupBinding
import ui.dialog.AutoPasteDialog
import free.all.video.downloader.video.downloader.R
import app.quality.QualityPopupHelper
import java.io.File
import javax.inject.Inject
import prefs.SharedPrefs
import app.profiles.model.RecentProfile
import app.download.MediaLinks
import app.download.ScrapeCallback
import app.stories.StoriesFragment
import app.ads2.AdManager
import app.ads2.AdPlacement
import app.ads2.Analytics
import app.ads2.AppUtils.platformName as platform
import app.ads2.AppUtils.postTypeName as postType
import app.ads2.DialogManager
import app.ads2.ViewClickExtensions
import app.ads2.hideKeyboard
import app.ads2.makeGone as gone
import app.ads2.makeVisible as visible
import app.ads2.showToastResource

class ToolsFragment : ToolsBaseFragment<HomeBinding>(R.layout.fragment_tools),
    DownloadActionListener {
    /**
     * Hilt wraps a fragment's context in ViewComponentManager.FragmentContextWrapper, so the
     * activity is taken from its baseContext. Any other context yields null. The value is computed
     * once, on first access inside handleLink, and is then cached even if it was null.
     */
    private val homeActivity: HomeActivity? by lazy {
        val context = context
        when (context) {
            is HomeActivity -> context
            is ViewComponentManager.FragmentContextWrapper -> context.baseContext as? HomeActivity
            else -> null
        }
    }

    /**
     * Supplied by field injection and read for the LOGGED_IN_INSTA flag. It is also read afresh at
     * download time, so a login that happens after setup is still seen there.
     */
    @Inject
    lateinit var sharedPrefs: SharedPrefs
    /**
     * True only in the base flavor; when true, the interstitial shown before an Instagram download
     * is skipped and scraping is asked to offer quality choices.
     */
    private val isResolutionSelectionEnabled : Boolean by lazy { BooleanConstants.IS_BASE_FLAVOR }
    /**
     * Read from Remote Config once, on first access, and cached for the fragment's lifetime; later
     * config changes need a new fragment to take effect.
     */
    private val isCuratedHidden by lazy {
        FirebaseRemoteConfig.getInstance().getBoolean("hide_curated")
    }

    lateinit var downloadDialog: AlertDialog
    private var bottomSheet: BottomSheetDialog? = null
    private var autoPasteDialog: AutoPasteDialog? = null
    private var downloadOptionsSheet: DownloadOptionsSheet? = null
    /**
     * Counts taps on the recent-download card and drives shouldShowInterstitial; it is never reset
     * while the fragment lives.
     */
    private var clickCount = 0
    /**
     * Cached from preferences in initListeners; the failure path of downloadInstaLink reports this
     * cached value to analytics but decides on the fresh preference.
     */
    var loggedInInsta = false
        private set
    private var regularTypeface: Typeface? = null
    private var semiboldTypeface: Typeface? = null

    /**
     * Resolving the store owner to this fragment scopes PostSaverViewModel to the fragment rather
     * than to the activity.
     */
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val postSaverViewModel: PostSaverViewModel by createViewModelLazy(
        PostSaverViewModel::class,
        { owner.viewModelStore },
        {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
    private var viewActive = false
    /**
     * Holds IG or TIKTOK and is only read by setPlatformHints to choose the field's styling.
     */
    private var downloaderType = IG
    private var pendingUrl = ""
    private var lastLink = ""
    private var lastText: String = ""
    /**
     * Gate for the paste button: set false when a valid URL is submitted and set true again by
     * every result or error callback in handleLink and downloadInstaLink.
     */
    private var clickEnabled = true

    override fun createBinding(view: View) = HomeBinding.bind(view)

    override fun initViews() {}

    /**
     * Sets up listeners, the curated fragment, ads and the layout. It uses viewLifecycleOwner and
     * binding, so it must run while the view exists.
     */
    override fun initListeners() {
        setHasOptionsMenu(true)
        viewActive = true
        loggedInInsta = sharedPrefs.getBoolean(LOGGED_IN_INSTA, false)

        val contextValue = requireContext()

        regularTypeface = ResourcesCompat.getFont(contextValue, R.font.poppins_regular)!!
        semiboldTypeface = ResourcesCompat.getFont(contextValue, R.font.poppins_semibold)!!

        // When curated content is hidden, its container is removed and no child fragment is
        // attached.
        if (isCuratedHidden) {
            binding.fcvRennoLin.gone()
        } else {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            var curatedCategory = remoteConfig.getString(KEY_CURATED_CATEGORY)
            // An empty or blank config value falls back to "All", so StoriesFragment always gets a
            // non-blank category.
            if (curatedCategory.isNullOrBlank()) {
                curatedCategory = "All"
            }

            // The match ignores case: "categorised" selects CategoriesFragment, while a value such
            // as "Reels" goes to StoriesFragment.newInstance("Reels").
            val fragment = if (curatedCategory.equals("Categorised", ignoreCase = true)) {
                CategoriesFragment()
            } else {
                StoriesFragment.newInstance(curatedCategory)
            }

            // replace swaps out any child already in the container, so rebuilding the view does
            // not stack duplicate curated fragments.
            childFragmentManager.beginTransaction()
                .replace(binding.fcvRennoLin.id, fragment)
                .commit()
        }
        AdManager.showAd(lifecycle, contextValue, binding.nativeAdArea, AdPlacement.HOME_N)

        // Each platform icon only records the choice and restyles the field; handleLink routes by
        // the URL itself, not by downloaderType.
        binding.pasteLinkLayout.ivInstagram.setOnClickListener {
            Analytics.logEvent("SocialMediaDownloader", Bundle().apply {
                putString("ClickedOn", "InstagramDownloader")
            })
            downloaderType = IG
            setPlatformHints(contextValue)
        }

        binding.pasteLinkLayout.ivTiktok.setOnClickListener {
            Analytics.logEvent("SocialMediaDownloader", Bundle().apply {
                putString("ClickedOn", "TikTokDownloader")
            })
            downloaderType = TIKTOK
            setPlatformHints(contextValue)
        }

        binding.pasteLinkLayout.tvMediaDownloader.setOnClickListener {
            Analytics.logEvent("SocialMediaDownloader", Bundle().apply {
                putString("ClickedOn", "HowToDownload")
            })
            showTutorialSheet()
        }

        // Taps are ignored entirely while clickEnabled is false, so a second submission cannot
        // start before the first one reports back.
        ViewClickExtensions.setOnClick(binding.pasteLinkLayout.ivUrlAction) {
            if (clickEnabled) {
                //Disable Keyboard if shown
                binding.pasteLinkLayout.ivUrlAction.hideKeyboard()

                val text = binding.pasteLinkLayout.etPasteUrl.text.toString()

                if (text.isNotBlank()) {
                    // URLUtil.isValidUrl accepts many schemes, so passing it does not mean the
                    // link is supported; unsupported links fall to handleLink's else branch.
                    if (URLUtil.isValidUrl(text)) {
                        //Disable download button
                        clickEnabled = false
                        logPasteLink(text)
                        handleLink(text)
                    } else {
                        contextValue.showToastResource(R.string.invalid_link)
                    }
                } else {
                    contextValue.showToastResource(R.string.provide_a_link)
                }
            }
        }

        if (BooleanConstants.IS_BASE_FLAVOR) {
            // A sheet already registered under the "ItemAction" tag is reused as found; only a
            // newly created sheet gets this fragment attached as its listener.
            downloadOptionsSheet =
                childFragmentManager.findFragmentByTag("ItemAction") as DownloadOptionsSheet?
                    ?: DownloadOptionsSheet().withListener(this)

            // Each postLiveData emission, including null, updates the recent-download card through
            // onRecentPost.
            postSaverViewModel.postLiveData.observe(viewLifecycleOwner) { post ->
                onRecentPost(this, post)
            }

            binding.ivMenu.setOnClickListener {
                showItemAction(this, it)
            }

            binding.cvRecentDownloaded.setOnClickListener {
                onDownloadButtonClick(this, it)
            }
        }

        // Paste a copied link when the end icon of the field is tapped
        val edgePx = resources.getDimensionPixelSize(R.dimen._2sdp)
        binding.pasteLinkLayout.etPasteUrl.setOnTouchListener { view, me: MotionEvent ->
            if (me.action == MotionEvent.ACTION_UP) {
                val drawable = binding.pasteLinkLayout.etPasteUrl.compoundDrawables[2]
                // Index 2 is the right-hand compound drawable. A tap counts when its X lies within
                // the drawable's width plus edgePx of the field's right edge. With a field width of
                // 1000, a drawable width of 48 and edgePx = 4, that means x >= 948.
                if (drawable != null &&
                    me.x >= binding.pasteLinkLayout.etPasteUrl.width - drawable.bounds.width() - edgePx
                ) {
                    // Only the clipboard's first item is used, and only if it is a non-blank valid
                    // URL; otherwise the field keeps its text.
                    val clipboard =
                        view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val primaryClip = clipboard.primaryClip
                    if (primaryClip != null) {
                        val item = primaryClip.getItemAt(0)?.text?.toString()
                        if (item != null && item.isNotBlank() && URLUtil.isValidUrl(item)) {
                            binding.pasteLinkLayout.etPasteUrl.setText(item)
                            binding.pasteLinkLayout.flClickToPasteHint.gone()
                        }
                    }
                    // Focus and keyboard are dropped even when nothing was pasted, and returning
                    // true consumes the tap so the EditText does not place a cursor or reopen the
                    // keyboard.
                    view.clearFocus()
                    view.hideKeyboard()
                    return@setOnTouchListener true
                }
            }
            // Touches outside the icon, and anything other than ACTION_UP, fall through to the
            // EditText's normal handling.
            return@setOnTouchListener false
        }

        // Any touch on the parent hides the paste hint; returning false lets the touch continue to
        // the child views.
        binding.clParent.setOnTouchListener { _, _ ->
            binding.pasteLinkLayout.flClickToPasteHint.gone()
            false
        }

        // The base flavor shows the paste-link panel instead of the alternative downloader panel
        // and rewires the vertical chain so the ad sits under the panel.
        if (BooleanConstants.IS_BASE_FLAVOR) {
            val view = binding.pasteLinkLayout.root
            view.visible()
            binding.clWhatsAppDownloader.gone()

            val parentLayout = binding.clParent
            // clone copies the layout's current constraints, so only the connections set below
            // change when applyTo commits them.
            val constraintSet = ConstraintSet()
            constraintSet.clone(parentLayout)

            // With the curated container gone, the recent-download group is attached directly
            // under the ad. Otherwise the order is panel, ad, curated container, then recent
            // header. The 30 passed as the ad's margin is in pixels.
            if (isCuratedHidden) {
                constraintSet.connect(
                    R.id.nativeAdArea,
                    ConstraintSet.TOP,
                    R.id.pasteLinkLayout,
                    ConstraintSet.BOTTOM,
                    30
                )
                constraintSet.connect(
                    R.id.groupRecentDownloaded,
                    ConstraintSet.TOP,
                    R.id.nativeAdArea,
                    ConstraintSet.BOTTOM,
                    0
                )
            } else {
                constraintSet.connect(R.id.nativeAdArea, ConstraintSet.TOP, R.id.pasteLinkLayout, ConstraintSet.BOTTOM, 30)
                constraintSet.connect(R.id.fcvRennoLin, ConstraintSet.TOP, R.id.nativeAdArea, ConstraintSet.BOTTOM, 0)
                constraintSet.connect(
                    R.id.tvRecentDownloaded,
                    ConstraintSet.TOP,
                    R.id.fcvRennoLin,
                    ConstraintSet.BOTTOM,
                    0
                )
            }

            constraintSet.applyTo(parentLayout)
        }

        // Called from a base-flavor branch here, and also from the ad-shown callbacks further
        // down.
        if (BooleanConstants.IS_BASE_FLAVOR) QualityPopupHelper.showInterstitialAd()
    }

    /**
     * Pops back to browserFragment, keeping it on the stack because inclusive is false. It then
     * posts the URL under the "add_tab" result key for whichever fragment listens for it.
     */
    private fun navigateWithUrl(url: String) {
        findNavController().popBackStack(R.id.browserFragment, false)
        setFragmentResult("add_tab", bundleOf("url" to url))
    }

    /**
     * Restyles the field for the chosen platform; any value other than IG or TIKTOK leaves the UI
     * unchanged.
     */
    private fun setPlatformHints(contextValue: Context) {
        when (downloaderType) {
            IG -> {
                binding.pasteLinkLayout.lineInstagram.visible()
                binding.pasteLinkLayout.lineTiktok.gone()
                binding.pasteLinkLayout.etPasteUrl.hint = getString(R.string.paste_url_here)
                binding.pasteLinkLayout.tvMediaDownloader.text =
                    getString(R.string.instagram_media_downloader)
                binding.pasteLinkLayout.clPasteLink.setBackgroundColor(
                    ContextCompat.getColor(contextValue, R.color.instagram_background)
                )
                binding.pasteLinkLayout.ivUrlAction.setImageResource(R.drawable.ic_download_instagram)
                // In a left-to-right layout, this end drawable lands at index 2 of
                // compoundDrawables, which is the icon the paste touch listener hit-tests.
                binding.pasteLinkLayout.etPasteUrl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(
                        contextValue,
                        R.drawable.ic_paste_download_end_instagram
                    ),
                    null
                )
            }

            TIKTOK -> {
                binding.pasteLinkLayout.lineInstagram.gone()
                binding.pasteLinkLayout.lineTiktok.visible()
                binding.pasteLinkLayout.etPasteUrl.hint = getString(R.string.paste_url_here)
                binding.pasteLinkLayout.tvMediaDownloader.text =
                    getString(R.string.tiktok_media_downloader)
                binding.pasteLinkLayout.clPasteLink.setBackgroundColor(
                    ContextCompat.getColor(contextValue, R.color.tiktok_background)
                )
                binding.pasteLinkLayout.ivUrlAction.setImageResource(R.drawable.ic_download_tiktok)
                binding.pasteLinkLayout.etPasteUrl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(
                        contextValue,
                        R.drawable.ic_paste_download_end_tiktok
                    ),
                    null
                )
            }
        }
    }

    private fun handleLink(c: String) {
        when {
            c.startsWith("https://www.facebook.com/") || c.startsWith("https://fb.watch/") -> {
                Analytics.logEvent("PostDownload", Bundle().apply {
                    putString("url", c)
                    putString("postType", postType(1))
                    putString("PlatformName", platform(2))
                    putString("method", "Paste Link")
                })
                // The success and error callbacks switch to the UI thread before touching views.
                // On success the field is cleared, and a null error message is logged with a
                // default text.
                postSaverViewModel.getFbVideo(c, { post ->
                    requireActivity().runOnUiThread {
                        DialogManager.dismissAll()
                        binding.pasteLinkLayout.etPasteUrl.setText("")
                        System.currentTimeMillis()
                        clickEnabled = true
                    }
                }, { error ->
                    Analytics.logEvent("MediaLinkError", Bundle().apply {
                        putString("url", c)
                        putString("postType", postType(1))
                        putString("PlatformName", platform(2))
                        putString("error", error ?: "Unable to obtain data from API.")
                    })
                    requireActivity().runOnUiThread {
                        DialogManager.dismissAll()
                        clickEnabled = true
                    }
                })
            }

            // Same pattern as the branch above, but the error callback's argument is ignored and a
            // fixed message is logged.
            c.startsWith("https://www.tiktok.com/") -> {
                Analytics.logEvent("PostDownload", Bundle().apply {
                    putString("url", c)
                    putString("postType", postType(1))
                    putString("PlatformName", platform(3))
                    putString("method", "Paste Link")
                })
                postSaverViewModel.getTikTokVideo(c, { post ->
                    DialogManager.dismissAll()
                    requireActivity().runOnUiThread {
                        binding.pasteLinkLayout.etPasteUrl.setText("")
                        System.currentTimeMillis()
                        clickEnabled = true
                    }
                }, {
                    Analytics.logEvent("MediaLinkError", Bundle().apply {
                        putString("url", c)
                        putString("postType", postType(1))
                        putString("PlatformName", platform(3))
                        putString("error", "Unable to obtain data from API.")
                    })
                    requireActivity().runOnUiThread {
                        DialogManager.dismissAll()
                        clickEnabled = true
                    }
                })
            }

            // Both the www and bare hosts are accepted, for post, reel, tv, stories and share
            // paths. Query strings do not affect matching because only the start of the URL is
            // compared.
            c.startsWith("https://www.instagram.com/p/") ||
                    c.startsWith("https://www.instagram.com/reel/") ||
                    c.startsWith("https://www.instagram.com/tv/") ||
                    c.startsWith("https://www.instagram.com/stories/") ||
                    c.startsWith("https://www.instagram.com/s/") ||
                    c.startsWith("https://instagram.com/p/") ||
                    c.startsWith("https://instagram.com/reel/") ||
                    c.startsWith("https://instagram.com/tv/") ||
                    c.startsWith("https://instagram.com/stories/") ||
                    c.startsWith("https://instagram.com/s/") -> {
                val adInstance = QualityPopupHelper.interstitialAd
                val maxAdInstance = QualityPopupHelper.maxInterstitialAd

                // An ad is tried only outside the base flavor and only while the fragment is
                // attached to HomeActivity. The Google Mobile Ads interstitial is preferred, then
                // a ready AppLovin MAX interstitial. Otherwise the download starts at once.
                if (!isResolutionSelectionEnabled && adInstance != null && homeActivity != null) {
                    // The download starts after the ad closes or fails to show, so it never runs
                    // while the ad covers the screen.
                    adInstance.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            startLinkDownload(c, true, "Paste Link")
                        }

                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                            startLinkDownload(c, true, "Paste Link")
                        }

                        override fun onAdShowedFullScreenContent() {
                            QualityPopupHelper.showInterstitialAd()
                        }
                    }
                    adInstance.show(requireActivity())
                } else if (!isResolutionSelectionEnabled && maxAdInstance != null && homeActivity != null) {
                    // A MAX ad that is not ready is skipped rather than awaited, and the download
                    // starts straight away.
                    if (maxAdInstance.isReady) {
                        maxAdInstance.setListener(object : MaxAdListener {
                            override fun onAdDisplayed(p0: MaxAd) {
                                QualityPopupHelper.showInterstitialAd()
                            }

                            override fun onAdClicked(p0: MaxAd) {
                            }

                            override fun onAdHidden(p0: MaxAd) {
                                startLinkDownload(c, true, "Paste Link")
                            }

                            override fun onAdLoaded(p0: MaxAd) {}

                            override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
                                startLinkDownload(c, true, "Paste Link")
                            }

                            override fun onAdLoadFailed(p0: String, p1: MaxError) {
                                // Do nothing
                            }
                        })
                        maxAdInstance.showAd()
                    } else startLinkDownload(c, true, "Paste Link")
                } else {
                    startLinkDownload(c, true, "Paste Link")
                }
            }

            else -> clickEnabled = true
        }
    }

    /**
     * Opens the recent download, possibly behind an interstitial. shouldShowInterstitial is
     * consulted only when an ad is actually available. This is because of && short-circuiting.
     */
    private fun onDownloadButtonClick(a: ToolsFragment, v: View?) {
        val adInstance = QualityPopupHelper.interstitialAd
        val maxAdInstance = QualityPopupHelper.maxInterstitialAd

        // When the ad path is taken, openRecentlyDownloaded runs from the dismiss or
        // display-failure callback instead of immediately.
        if (adInstance != null && a.shouldShowInterstitial()) {
            adInstance.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    a.openRecentlyDownloaded()
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    a.openRecentlyDownloaded()
                }

                override fun onAdShowedFullScreenContent() {
                    QualityPopupHelper.showInterstitialAd()
                }
            }
            adInstance.show(a.requireActivity())
        } else if (maxAdInstance != null) {
            if (maxAdInstance.isReady && a.shouldShowInterstitial()) {
                maxAdInstance.setListener(object : MaxAdListener {
                    override fun onAdLoaded(p0: MaxAd) {
                        // Do nothing
                    }

                    override fun onAdDisplayed(p0: MaxAd) {
                        QualityPopupHelper.showInterstitialAd()
                    }

                    override fun onAdClicked(p0: MaxAd) {
                        // Do nothing
                    }

                    override fun onAdHidden(p0: MaxAd) {
                        a.openRecentlyDownloaded()
                    }

                    override fun onAdLoadFailed(p0: String, p1: MaxError) {
                        // Do nothing
                    }

                    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
                        a.openRecentlyDownloaded()
                    }
                })
                maxAdInstance.showAd()
            } else a.openRecentlyDownloaded()
        } else a.openRecentlyDownloaded()
        // Counted after every tap whether or not an ad was shown. This is what moves the
        // every-third-tap cycle forward.
        clickCount++
    }

    /**
     * Returns true when clickCount % 3 == 1. The zero check makes the first call count as 1. If an
     * ad is available every time, taps 1, 4, 7 and so on show one: 1%3 is 1, then the count after
     * each tap is 2, 3 and 4.
     */
    private fun shouldShowInterstitial(): Boolean {
        if (clickCount == 0) clickCount++
        return clickCount % 3 == 1
    }

    /**
     * Reads the post currently held in postLiveData, so it shows whatever the card last displayed.
     */
    private fun openRecentlyDownloaded() {
        Analytics.logEvent("RecentlyDownloadedClicked")
        val post = postSaverViewModel.postLiveData.value

        // Platform 0 is opened as a local file; any other platform, and also a null post, goes to
        // ViewPostActivity with the post as the "POST" extra.
        if (post?.platform == 0) {
            // Only the first local path is opened; if that file no longer exists, the tap does
            // nothing.
            val filePath = post.localPaths.first()
            val f = File(filePath)

            if (f.exists()) {
                // Takes the text after the last dot: "/d/clip.mp4" gives "mp4" and MIME type
                // "video/mp4". A path with no dot yields the whole path, for which MimeTypeMap
                // usually returns null.
                val extension = filePath.substring(filePath.lastIndexOf(".") + 1)
                val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        requireActivity(),
                        "free.all.video.downloader.video.downloader.provider",
                        f
                    )
                } else {
                    Uri.fromFile(f)
                }
                val newIntent = Intent(Intent.ACTION_VIEW).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    setDataAndType(uri, type)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                requireActivity().startActivity(newIntent)
            }
        } else {
            val intent = Intent(activity, ViewPostActivity::class.java)
            intent.putExtra("POST", post)
            requireActivity().startActivity(intent)
        }
    }

    /**
     * The "ItemAction" tag matches the lookup in initListeners, so a sheet retained by the
     * fragment manager is found again when the view is rebuilt.
     */
    private fun showItemAction(a: ToolsFragment, v: View) {
        a.downloadOptionsSheet?.show(a.childFragmentManager, "ItemAction")
    }

    /**
     * Reloading right after the delete pushes the next recent post, or null, to postLiveData so
     * the card refreshes.
     */
    override fun onDeleteRequested(post: Post) {
        postSaverViewModel.deletePost(requireActivity().contentResolver, post)
        postSaverViewModel.loadRecentPost()
    }

    /**
     * A null post hides the whole recent group. Otherwise the thumbnail loads through Glide, with
     * the placeholder used both while loading and when the URL is empty.
     */
    private fun onRecentPost(a: ToolsFragment, post: Post?) {
        if (post == null) {
            a.binding.groupRecentDownloaded.gone()
        } else {
            a.binding.groupRecentDownloaded.visible()
            if (post.postThumb.isNotEmpty()) {
                Glide.with(a.binding.ivRecentDownloaded)
                    .load(post.postThumb)
                    .placeholder(R.drawable.img_recent_download_placeholder)
                    .into(a.binding.ivRecentDownloaded)
            } else {
                a.binding.ivRecentDownloaded.setImageResource(R.drawable.img_recent_download_placeholder)
            }
            a.binding.tvPostTitle.text = post.userName
            a.downloadOptionsSheet?.bindPost(post)
        }
    }

    //Get media links of post using the instagram link
    private fun downloadInstaLink(ogUrl: String, logEvent: Boolean, method: String) {
        // Builds a Post from the pasted URL and starts scraping; the callbacks below restore the
        // button and clickEnabled.
        try {
            val post = Post()
            post.postUrl = ogUrl.split("?").toTypedArray()[0]
            post.platform = 1
            post.postType = "POST"

            // Category is inferred only while it is still 0. Order matters: "/stories/highlights/"
            // is tested before "/stories/", so a highlights link gets 6 rather than 2.
            if (post.postCategory == 0) {
                if (ogUrl.contains("/reel/")) {
                    post.postCategory = 4
                } else if (ogUrl.contains("/p/") || ogUrl.contains("/post/")) {
                    post.postCategory = 1
                } else if (ogUrl.contains("/s/") || ogUrl.contains("/stories/highlights/")) {
                    post.postCategory = 6
                } else if (ogUrl.contains("/stories/")) {
                    post.postCategory = 2
                } else if (ogUrl.contains("/tv/")) {
                    post.postCategory = 5
                } else {
                    post.postCategory = 0
                }
            }

            Analytics.logEvent("PostDownload", Bundle().apply {
                putString("url", ogUrl)
                putString("PlatformName", platform(1))
                putString("method", method)
                putString("postType", postType(post.postCategory))
                // The login state is read fresh from preferences here rather than from
                // loggedInInsta.
                putString("isLoggedIn", sharedPrefs.getBoolean(LOGGED_IN_INSTA, false).toString())
            })

            // Disable download button
            binding.pasteLinkLayout.ivUrlAction.isEnabled = false

            // The fourth argument to this call is a ScrapeCallback. It yields either media links,
            // a failure message or a recent profile to record.
            postSaverViewModel.scrapeAndDownloadInstagramMedia(
                post,
                isResolutionSelectionEnabled,
                object : ScrapeCallback() {
                    override fun onScrapingCompleted(post: Post, mediaLinks: MediaLinks?) {
                        DialogManager.dismissAll()
                        clickEnabled = true
                        // With no media links, the field is cleared. Outside the base flavor, or
                        // when logged in, the button is re-enabled and the post goes to
                        // QualityPopupHelper.updatePost. In the base flavor while logged out, a
                        // download dialog is shown instead, and its URL result is handed to
                        // navigateWithUrl.
                        if (mediaLinks == null) {
                            requireActivity().runOnUiThread {
                                binding.pasteLinkLayout.etPasteUrl.setText("")

                                if (!isResolutionSelectionEnabled || loggedInInsta) {
                                    binding.pasteLinkLayout.ivUrlAction.isEnabled = true
                                    QualityPopupHelper.updatePost(post, logEvent)
                                } else {
                                    QualityPopupHelper.showDownloadDialog(
                                        post,
                                        binding.pasteLinkLayout.ivUrlAction
                                    ) {
                                        navigateWithUrl(it)
                                    }
                                }
                            }
                        } else {
                            // When links were found, the quality dialog receives both the button
                            // and the field, so it works with them after the user picks.
                            requireActivity().runOnUiThread {
                                QualityPopupHelper.showQualityDialog(
                                    post,
                                    mediaLinks,
                                    binding.pasteLinkLayout.ivUrlAction,
                                    binding.pasteLinkLayout.etPasteUrl
                                )
                            }
                        }
                    }

                    override fun onScrapingFailed(error: String) {
                        Analytics.logEvent("MediaLinkError", Bundle().apply {
                            putString("url", post.postUrl)
                            putString("postType", postType(post.postCategory))
                            putString("PlatformName", platform(post.platform))
                            putBoolean("isLoggedIn", loggedInInsta)
                            putString("error", error)
                        })
                        requireActivity().runOnUiThread {
                            binding.pasteLinkLayout.ivUrlAction.isEnabled = true
                            // In the base flavor, when the user is not logged in, a failure opens
                            // the login screen with request code 102 and skips dismissing the
                            // dialogs. onActivityResult handles the return.
                            if (BooleanConstants.IS_BASE_FLAVOR && context != null && !sharedPrefs.getBoolean(LOGGED_IN_INSTA, false)) {
                                startActivityForResult(
                                    Intent(context, AskInstaLoginActivity::class.java),
                                    102
                                )
                                clickEnabled = true
                                return@runOnUiThread
                            }
                            DialogManager.dismissAll()
                            clickEnabled = true
                        }
                    }

                    override fun onRecentProfile(recentProfile: RecentProfile) {
                        postSaverViewModel.addRecentProfile(recentProfile)
                    }
                })
        } catch (e: Exception) {
            // Any exception thrown while building or submitting the request re-enables the paste
            // button so the screen stays usable.
            clickEnabled = true
            e.printStackTrace()
        }
    }

    // Log PasteLink event
    private fun logPasteLink(value: String) {
        Analytics.logEvent(
            "PasteLink",
            Bundle().apply {
                putString("value", value)
                putString("route", "Home")
            }
        )
    }

    // Start the link download process
    private fun startLinkDownload(c: String, logEvent: Boolean, method: String) {
        // The link is recorded before the download attempt, so it is kept even if the attempt
        // throws.
        lastLink = c
        try {
            downloadInstaLink(c, logEvent, method)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Dismiss the download dialog after returning from the Instagram login screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from request 102 is handled here. The isInitialized check
        // guards against a downloadDialog that was never assigned. Every other result goes to the
        // superclass.
        if (requestCode == 102 &&
            resultCode == android.app.Activity.RESULT_OK
        ) {
            if (this::downloadDialog.isInitialized) {
                downloadDialog.dismiss()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Creates a new sheet on each call and replaces the stored reference. The local binding
     * shadows the fragment's binding and belongs to the sheet's layout only.
     */
    private fun showTutorialSheet() {
        val contextValue = requireContext()
        bottomSheet = BottomSheetDialog(
            contextValue,
            R.style.ThemeOverlay_App_BottomSheetDialog
        )
        val binding = HowToDownloadPopupBinding.inflate(layoutInflater)
        binding.tvClose.setOnClickListener {
            closeTutorialSheet(this, it)
        }
        bottomSheet!!.setContentView(binding.root)
        bottomSheet!!.show()
    }

    /**
     * Relies on showTutorialSheet having set bottomSheet first; the close button is only wired
     * inside that method.
     */
    private fun closeTutorialSheet(a: ToolsFragment, v: View) {
        a.bottomSheet!!.dismiss()
    }

    // Handle creating option menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.home_actionbar_menu, menu)
    }

    /**
     * viewActive is cleared before super tears down the view. Dropping the sheet and dialog
     * references stops them from holding the old view, and initListeners creates the options sheet
     * again.
     */
    override fun onDestroyView() {
        viewActive = false
        super.onDestroyView()
        autoPasteDialog = null
        downloadOptionsSheet = null
    }

    /**
     * Reloading on every resume in the base flavor keeps the recent card current after downloads
     * or deletions made on other screens.
     */
    override fun onResume() {
        super.onResume()

        if (BooleanConstants.IS_BASE_FLAVOR) {
            postSaverViewModel.loadRecentPost()
        }
    }

    /**
     * The tutorial sheet is dismissed when the fragment pauses while visible, so it does not stay
     * open over another screen.
     */
    override fun onPause() {
        if (bottomSheet != null && isVisible) {
            bottomSheet!!.dismiss()
        }
        super.onPause()
    }

    /**
     * IG and TIKTOK are the values of downloaderType. LOGGED_IN_INSTA is the preference key read
     * through sharedPrefs, and KEY_CURATED_CATEGORY is the Remote Config key.
     */
    companion object {
        const val IG = 1
        const val TIKTOK = 3
        const val LOGGED_IN_INSTA = "LOGGED_IN_INSTA"
        const val KEY_CURATED_CATEGORY = "curated_category"
    }
}
