package com.task.ui.screens.web

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.view.ContextMenu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ShareCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.MenuCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.calvetec.roomdb.downloads.model.Post
import com.calvetec.roomdb.tabs.entity.TabHistoryModel
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.task.App
import com.task.ui.component.downloads.DownloadingItem
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.tabs.TabsViewModel
import com.task.ui.customViews.CustomWebView
import com.task.ui.screens.browser.BrowserCallbacks
import com.uxcam.UXCam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.io.OutputStreamWriter
import javax.inject.Inject
import ads.callback.InterstitialAdCallback
import app.binding.AlertVpnBinding
import app.binding.FragmentHomeBinding
import app.binding.WebFragmentBinding
import databinding.YoutubeBannerBinding
import download.DownloadBottomSheet
import download.DownloadItem
import app.util.FileSizeFormatter
import free.all.video.downloader.video.downloader.R
import logging.DebugLog
import app.repository.ApiResult
import app.page.Page
import app.page.PageType
import prefs.SharedPrefs
import app.ads2.AdPlacement
import app.ads2.Analytics
import app.ads2.TextFileReader
import utils.currentUrl
import app.ads2.makeGone
import utils.hostOf
import androidx.core.view.isVisible
import app.ads2.loadInterstitial
import app.ads2.ViewClickExtensions
import app.ads2.AppUtils.platformName
import app.ads2.AppUtils.postTypeName as postType
import app.ads2.safeApiCall
import utils.sanitizeUrl
import urls.ApiUrls
import app.ads2.AdManager
import app.ads2.showSnackbar
import app.ads2.showToast
import extensions.listValue
import weblinks.WebLinkAdapter

class WebFragment: HiltWebFragment<WebFragmentBinding>(R.layout.fragment_web) {

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    private lateinit var page: Page
    private var browserListener: BrowserCallbacks? = null

    private var instaLoginTriggered = false
    private var youtubeBanner: AppCompatTextView?=null
    internal var interstitialAd: InterstitialAd? = null
    internal var maxInterstitialAd: MaxInterstitialAd? = null
    private var downloadListSheet: DownloadBottomSheet? = null
    internal var downloadsArmed = false
    private var vpnAlertDialog: AlertDialog?=null
    private lateinit var vpnAlertBinding: AlertVpnBinding

    private val tabsViewModel: TabsViewModel by activityViewModels()
    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    private val uxcamEnabled by lazy { remoteConfig.getString("uxcam_key").isNotBlank() }

    private var bannerAdDomains = ArrayList<String>()
    internal var blacklistDomains = ArrayList<String>()

    private fun setupHomeView(binding: FragmentHomeBinding) {
        setupSpeedDial(binding)

        ViewClickExtensions.setOnClick(binding.clHowToDownload) {
            browserListener?.onRefresh()
        }
        ViewClickExtensions.setOnClick(binding.clCopyPasteUrl) {
            browserListener?.onClearAll()
        }
        ViewClickExtensions.setOnClick(binding.clFeedbackQuestion) {
            browserListener?.onClose()
        }

        val newVersion = remoteConfig.getLong("js_file_version")

        if(sharedPrefs.getLong("insta_js_file_version", 0L) != newVersion)
            downloadInstaScript(newVersion)
        if(sharedPrefs.getLong("fb_js_file_version", 0L) != newVersion)
            downloadFacebookScript(newVersion)
        if(sharedPrefs.getLong("tiktok_js_file_version", 0L) != newVersion)
            downloadTikTokScript(newVersion)
        if(sharedPrefs.getLong("dailymotion_js_file_version", 0L) != newVersion)
            downloadDailymotionScript(newVersion)

        if(sharedPrefs.getLong("twitter_js_file_version", 0L) != newVersion)
            downloadTwitterScript(newVersion)
        if(sharedPrefs.getLong("twitter_interceptor_js_file_version", 0L) != newVersion)
            downloadTwitterInterceptScript(newVersion)

        loadBundledScripts(newVersion)

        bannerAdDomains = Gson().fromJson(
            remoteConfig.getString("banner_ad_domains").ifEmpty { "[]" },
            ArrayList::class.java
        ) as ArrayList<String>
        blacklistDomains = Gson().fromJson(
            remoteConfig.getString("all_downloads_blacklist_domains").ifEmpty { "[]" },
            ArrayList::class.java
        ) as ArrayList<String>
    }

    private fun setupSpeedDial(binding: FragmentHomeBinding) {
        val activity: HomeActivity = requireActivity() as? HomeActivity ?: return

        val speedDialAdapter = WebLinkAdapter {
            Analytics.logEvent("SpeedDial", bundleOf("ClickedOn" to it.title, "url" to it.url))
            if (uxcamEnabled) {
                UXCam.logEvent("ItemDownload", mapOf("ClickedOn" to it.title,"url" to it.url))
            }

            val url = it.url
            if (url.startsWith("https://web.whatsapp.com", true)){
                browserListener?.onBack()
            }else if(url.isNotEmpty() && !url.isBlank()) {
                loadSanitizedUrl(url)
            }else {
                browserListener?.onNewTab()
            }
        }
        binding.speedDialList.apply {
            layoutManager = GridLayoutManager(activity, 5)
            adapter = speedDialAdapter
        }

        speedDialAdapter.submitList(activity.webLinks)

        AdManager.showAd(
            lifecycle, activity, binding.nativeAdArea, AdPlacement.WEB_VIEW_N
        )
        binding.seeAll.apply {
            setOnClickListener {
                speedDialAdapter.toggleLimit { isLimitEnabled ->
                    if (isLimitEnabled) {
                        text = activity.getString(R.string.see_all)
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.round_keyboard_arrow_down_24,
                            0
                        )
                    } else {
                        text = activity.getString(R.string.see_less)
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.round_keyboard_arrow_up_24,
                            0
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(binding: WebFragmentBinding) {
        requireActivity().onBackPressedDispatcher.apply {
            addCallback(viewLifecycleOwner, backCallback)
        }
        webView.settings.apply {
            setSupportZoom(true)
            setSupportMultipleWindows(true)
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            displayZoomControls = false
            builtInZoomControls = true
            domStorageEnabled = true
            javaScriptEnabled = true
            userAgentString =
                "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1"
        }
        if ((webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        webView.requestFocus(View.FOCUS_DOWN)
        webView.addJavascriptInterface(WebAppInterface(), "Android")
        webView.isNestedScrollingEnabled = true
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            page.scrollY = scrollY
            scriptCallback.invoke()
        }

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        syncInstagramCookies(cookieManager)
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
            val activity  = (requireActivity() as? HomeActivity)
            val pageUrl = webView.url.toString()

            activity?.showToast(getString(R.string.downloading_wait))
            Analytics.logEvent("ItemDownload", bundleOf("url" to url, "pageUrl" to pageUrl, "mimeType" to mimeType))
            if (uxcamEnabled) {
                UXCam.logEvent("ItemDownload", mapOf("url" to url, "pageUrl" to pageUrl, "mimeType" to mimeType))
            }

            activity?.startDownload(
                DownloadingItem(
                    System.currentTimeMillis(),
                    fileName,
                    mimeType,
                    pageUrl,
                    downloadSuccessEvent = "ItemDownloaded"
                ),
                Post(postUrl = webView.url.toString(), mimeType = mimeType).apply {
                    mediaUrls.add(url)
                }
            )
        }

        webView.webChromeClient = webChromeClient
        webView.webViewClient = webViewClient

        binding.swipeRefresh.setOnRefreshListener {
            webView.reload()
        }

        ViewClickExtensions.setOnClick(binding.movableFab) {
            WebFragmentDownloadClick(binding, this).onDownloadClick(binding.movableFab)
            if (currentScript.isNotEmpty()) {
                evaluateScript()
            }
        }

        registerForContextMenu(webView)
        if (webView.url == page.url && page.url != "about:blank"){
            println("webView.url = ${page.url}")
            browserListener?.showError(webView.url ?: "about:blank")
            browserListener?.showMessage(webView.url ?: "about:blank")
        } else if (page.bytes == null)
            webView.loadUrl(page.url)
        else
            webView.restoreState(bundleOf("WEBVIEW_CHROMIUM_STATE" to page.bytes))
    }

    private fun saveScriptFile(output: String, fileName: String, version: String, number: Long) {
        try {
            val outputStream =
                OutputStreamWriter(requireActivity().openFileOutput(fileName, Context.MODE_PRIVATE))
            outputStream.write(output)
            outputStream.close()
            sharedPrefs.setLong(version, number)
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.warn("Failed to update $fileName with remote")
        }
    }

    override fun initViews() { }

    override fun initListeners() {
        loadPageArgument()
        val binding = _binding ?: return
        attachWebView()
        setupHomeView(binding.includedToolbar)
        setupWebView(binding)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val handler = Handler(Looper.myLooper()!!)
        val result = handler.obtainMessage()
        webView.requestFocusNodeHref(result)
        val linkURL = result.data.getString("url")
        val srcURL = result.data.getString("src")
        if(srcURL?.contains("base64") == true && srcURL.contains("svg")){
            return false
        }
        when (item.itemId) {
            1, 2 -> {
                if(linkURL != null){
                    browserListener?.onUrlChanged(linkURL)
                }
            }
            3 -> {
                val url = if(item.groupId == 0) srcURL ?: linkURL else if(item.groupId == 1) linkURL else srcURL
                if(url != null){
                    if(url.contains("base64")){
                        val base64 = url.substring(url.indexOf(",")+1)
                        val bytes = Base64.decode(base64, Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                        val path = MediaStore.Images.Media.insertImage(requireActivity().contentResolver, bitmap, "Image", null)
                        ShareCompat.IntentBuilder(requireContext())
                            .setChooserTitle("Sharing Image!")
                            .setType("image/*")
                            .setStream(Uri.parse(path))
                            .startChooser()
                    }else{
                        ShareCompat.IntentBuilder(requireContext())
                            .setChooserTitle("Sharing Url!")
                            .setType("text/plain")
                            .setText(url)
                            .startChooser()
                    }
                }
            }

            4 -> {
                if(srcURL != null){
                    if(srcURL.contains("base64")){
                        val base64 = srcURL.substring(srcURL.indexOf(",")+1)
                        val bytes = Base64.decode(base64, Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                        val imageView = ShapeableImageView(requireContext()).apply{
                            setImageBitmap(bitmap)
                        }

                        MaterialAlertDialogBuilder(requireContext())
                            .setView(imageView)
                            .create().apply {
                                show()
                                val displayMetrics = Resources.getSystem().displayMetrics
                                imageView.layoutParams.width = displayMetrics.widthPixels
                                imageView.layoutParams.height = (displayMetrics.heightPixels*0.75).toInt()
                                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            }
                    }else{
                        browserListener?.onUrlChanged(srcURL)
                    }
                }
            }

            5 -> {
                if(srcURL != null){
                    if(srcURL.contains("base64")){
                        val base64 = srcURL.substring(srcURL.indexOf(",")+1)
                        val bytes = Base64.decode(base64, Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                        MediaStore.Images.Media.insertImage(requireActivity().contentResolver, bitmap, "Image", null)

                        binding.root.showSnackbar("Image Saved Successfully")
                    }else{
                        startActivity(Intent(Intent.ACTION_VIEW).setData(srcURL.toUri()))
                    }
                }
            }
        }
        return super.onContextItemSelected(item)
    }


    override fun onCreateContextMenu(
        menu: ContextMenu, v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val result = webView.hitTestResult
        when (result.type) {
            WebView.HitTestResult.UNKNOWN_TYPE, WebView.HitTestResult.EDIT_TEXT_TYPE -> {
            }
            WebView.HitTestResult.SRC_ANCHOR_TYPE, WebView.HitTestResult.ANCHOR_TYPE -> {
                menu.add(0, 1, 0, "Open in New Tab")
                menu.add(0, 3, 0, "Share Link")
                menu.add(0, -1, 0, "Close")
            }
            WebView.HitTestResult.IMAGE_TYPE -> {
                menu.add(0, 4, 0, "View Image")
                menu.add(0, 5, 0, "Save Image")
                menu.add(0, 3, 0, "Share Image")
                menu.add(0, -1, 0, "Close")
            }
            WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                menu.add(1, 1, 0, "Open in New Tab")
                menu.add(1, 3, 0, "Share Link")
                menu.add(2, 4, 0, "View Image")
                menu.add(2, 5, 0, "Save Image")
                menu.add(2, 3, 0, "Share Image")
                menu.add(0, -1, 0, "Close")
                MenuCompat.setGroupDividerEnabled(menu, true)
            }
            else -> {
                menu.add(0, 1, 0, "Open in New Tab")
                menu.add(0, 3, 0, "Share Link")
                menu.add(0, -1, 0, "Close")
            }
        }
    }

    override fun onDestroyView() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
        val stateBundle = bundleOf()
        webView.saveState(stateBundle)
        tabsViewModel.updatePage(page, stateBundle.getByteArray("WEBVIEW_CHROMIUM_STATE"))
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun createBinding(view: View): WebFragmentBinding = WebFragmentBinding.bind(view)

    private fun loadPageArgument() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            page = requireArguments().getParcelable("PARAM_GROUP_PAGE", Page::class.java)!!
        else
            page = requireArguments().getParcelable<Page>("PARAM_GROUP_PAGE")!!
        page = tabsViewModel.tabs.listValue()
            .firstOrNull { it.id == page.id }?.lastPage ?: page
    }

    var requestInterceptor: (WebView, WebResourceRequest) -> Boolean = { _, _ -> false }
        private set

    private var scriptCache = HashMap<Int, Pair<String, String>>()
    private var currentScript = ""

    internal val webView by lazy { CustomWebView(requireContext().applicationContext) }


    private var scriptCallback: () -> Unit = {}

    private fun downloadScript(
        url: String,
        fileName: String,
        version: String,
        number: Long,
        index: Int
    ) {
        val volleyRequest = StringRequest(Request.Method.GET, ApiUrls.host(url), { response ->
            if(index == 6){
                scriptCache[index] = (scriptCache[index] ?: ("" to "")).let {
                    if(fileName == "TwitterIntercept.js") it.copy(second = response)
                    else it.copy(first = response)
                }
            }else scriptCache[index] = response to ""
            saveScriptFile(response, fileName, version, number)
        }, null)
        App.volleyRequestQueue.add(volleyRequest)
    }
    private fun downloadInstaScript(number: Long) = downloadScript(
        "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/InstaJS.js?alt=media&token=YOUR_DOWNLOAD_TOKEN",
        "InstaDownloader.js",
        "insta_js_file_version",
        number,
        index = 1
    )

    private fun downloadFacebookScript(number: Long) = downloadScript(
        url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/FbDownloader.js?alt=media&token=YOUR_DOWNLOAD_TOKEN",
        fileName = "FbDownloader.js",
        version = "fb_js_file_version",
        number = number,
        index = 2
    )

    private fun downloadTikTokScript(number: Long) = downloadScript(
        url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/TikTokDownloader.js?alt=media&token=YOUR_DOWNLOAD_TOKEN",
        fileName = "TikTokDownloader.js",
        version = "tiktok_js_file_version",
        number = number,
        index = 3
    )
    private fun downloadDailymotionScript(number: Long) = downloadScript(
        url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Dailymotion.js?alt=media&token=YOUR_DOWNLOAD_TOKEN",
        fileName = "Dailymotion.js",
        version = "dailymotion_js_file_version",
        number = number,
        index = 5
    )
    private fun downloadTwitterScript(number: Long) = downloadScript(
        url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Twitter.js?alt=media&token=YOUR_DOWNLOAD_TOKEN",
        fileName = "Twitter.js",
        version = "twitter_js_file_version",
        number = number,
        index = 6
    )
    private fun downloadTwitterInterceptScript(number: Long) = downloadScript(
        url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/TwitterIntercept.js?alt=media&token=YOUR_DOWNLOAD_TOKEN",
        fileName = "TwitterIntercept.js",
        version = "twitter_interceptor_js_file_version",
        number = number,
        index = 6
    )
    private fun loadBundledScripts(number: Long) {
        val context = requireContext()
        val fileReader = TextFileReader()

        try {
            scriptCache[1] = fileReader.readInternalFile(context, "InstaDownloader.js") to ""
        } catch (e: java.lang.Exception) {
            scriptCache[1] = fileReader.readAsset(context, "InstaDownloader.js") to ""
            downloadInstaScript(number)
        }
        try {
            scriptCache[2] = fileReader.readInternalFile(context, "FbDownloader.js") to ""
        } catch (e: java.lang.Exception) {
            scriptCache[2] = fileReader.readAsset(context, "FbDownloader.js") to ""
            downloadFacebookScript(number)
        }
        try {
            scriptCache[3] = fileReader.readInternalFile(context, "TikTokDownloader.js") to ""
        } catch (e: java.lang.Exception) {
            scriptCache[3] = fileReader.readAsset(context, "TikTokDownloader.js") to ""
            downloadTikTokScript(number)
        }
        try {
            scriptCache[5] = fileReader.readInternalFile(context, "Dailymotion.js") to ""
        } catch (e: java.lang.Exception) {
            scriptCache[5] = fileReader.readAsset(context, "Dailymotion.js") to ""
            downloadDailymotionScript(number)
        }
        try {
            scriptCache[6] = fileReader.readInternalFile(context, "Twitter.js") to fileReader.readInternalFile(context, "TwitterIntercept.js")
        } catch (e: java.lang.Exception) {
            scriptCache[6] = fileReader.readAsset(context, "Twitter.js") to fileReader.readAsset(context, "TwitterIntercept.js")
            downloadTwitterScript(number)
            downloadTwitterInterceptScript(number)
        }
    }


    fun onPageLoaded(webView: WebView, url: String) {
        try {
            webView.evaluateJavascript("Android.performHostActions(window.location.host)", null)
            if (url.startsWith("https://www.instagram.com")) {
                if (url == "https://www.instagram.com/" || url == "https://www.instagram.com") {
                    webView.postDelayed({
                        webView.evaluateJavascript(
                            "document.getElementsByClassName(\"sqdOP yWX7d y3zKF\")[0]?.click();\nconst div = document.getElementsByClassName(\"qF0y9 Igw0E IwRSH eGOV_ _4EzTm bkEs3 CovQj jKUp7 DhRcB\");\nif(div.length > 1) div[0]?.remove();\ndocument.getElementsByClassName(\"K-1uj VILGp\")[0]?.remove();",
                            null
                        )
                    }, 500)
                }
                val cookies = CookieManager.getInstance().getCookie(url)
                if (cookies != null && cookies.contains("sessionid")) {
                    sharedPrefs.setBoolean("LOGGED_IN_INSTA", true)
                    sharedPrefs.setString("COOKIES_INSTAGRAM", cookies)
                    if (!sharedPrefs.getBoolean("TRIGGERED_LOGIN_${platformName(1)}", false) && !instaLoginTriggered) {
                        FirebaseAnalytics.getInstance(webView.context)
                            .setUserProperty("InstaLoggedIn", "true")
                        (activity as HomeActivity).onLoginCookies(cookies)

                        fireInstaLoggedIn()
                    }
                    val postUrl = sharedPrefs.getString("download_url","")?:""
                    if (postUrl.startsWith(url)) {
                        requireActivity().runOnUiThread {
                            findNavController().navigate(R.id.pasteLinkFragment, bundleOf("POST_URL" to postUrl))
                        }
                    }
                } else {
                    if (sharedPrefs.getBoolean("LOGGED_IN_INSTA", false)) {
                        Analytics.logEvent("loggedOut", bundleOf("PlatformName" to platformName(1)))
                        sharedPrefs.setBoolean("TRIGGERED_LOGIN_${platformName(1)}", false)
                    }
                    sharedPrefs.setBoolean("LOGGED_IN_INSTA", false)
                    FirebaseAnalytics.getInstance(webView.context).setUserProperty("InstaLoggedIn", "false")
                }
                scriptCache[1]?.first?.takeIf { it.isNotEmpty() }?.let { js ->
                    currentScript = js
                    if (sharedPrefs.getBoolean("INSTA_EXTESION", true)) {
                        scriptCallback = { evaluateScript() }
                        scriptCallback.invoke()
                    } else {
                        scriptCallback = {}
                    }
                }
            } else if (url.startsWith("https://m.facebook.com") || url.startsWith("https://www.facebook.com")) {
                scriptCache[2]?.first?.takeIf { it.isNotEmpty() }?.let { js ->
                    currentScript = js
                    if (sharedPrefs.getBoolean("FB_EXTESION", true)) {
                        scriptCallback = { evaluateScript() }
                        scriptCallback.invoke()
                    } else {
                        scriptCallback = {}
                    }
                }
            } else if (url.startsWith("https://www.tiktok.com")) {
                scriptCache[3]?.first?.takeIf { it.isNotEmpty() }?.let { js ->
                    currentScript = js
                    if (sharedPrefs.getBoolean("TIKTOK_EXTESION", true)) {
                        scriptCallback = { evaluateScript() }
                        scriptCallback.invoke()
                    } else {
                        scriptCallback = {}
                    }
                }

            } else if(url.startsWith("https://www.dailymotion.com/")) {
                scriptCache[5]?.first?.takeIf { it.isNotEmpty() }?.let { js ->
                    currentScript = js
                    scriptCallback = { evaluateScript() }
                    scriptCallback.invoke()
                }
            } else if(url.startsWith("https://twitter.com/")) {
                scriptCache[6]?.first?.takeIf { it.isNotEmpty() }?.let { js ->
                    currentScript = js
                    scriptCallback = { evaluateScript() }
                    scriptCallback.invoke()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun syncInstagramCookies(cookieManager: CookieManager) {
        val cookies = sharedPrefs.getString("COOKIES_INSTAGRAM", "")
        if (cookies != "")
            cookies?.split(";")
                ?.forEach {
                    cookieManager
                        .setCookie("instagram.com", it.trim())
                }
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun applyYoutubeBanner(url: String){
        if (url == "m.youtube.com") {
            if (youtubeBanner == null && sharedPrefs.getBoolean("notify_$url", true)) {
                val youtubeLayout = YoutubeBannerBinding.inflate(layoutInflater, binding.root, true).root
                youtubeBanner = youtubeLayout
                youtubeBanner?.let { tv ->
                    tv.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            // Tap on the end drawable dismisses the banner for this host
                            if (event.rawX >= (tv.right -
                                        tv.compoundDrawables[2].bounds.width())){
                                v.clearFocus()
                                binding.root.removeView(youtubeBanner)
                                sharedPrefs.setBoolean("notify_$url", false)
                                youtubeBanner = null
                            }
                        }
                        true
                    }
                }
            }
        } else {
            if (youtubeBanner != null) {
                binding.root.removeView(youtubeBanner)
                youtubeBanner = null
            }

        }
    }

    private fun fireInstaLoggedIn(){
        val cookies = sharedPrefs.getString("COOKIES_INSTAGRAM", "")!!
        var instaUserId = ""
        cookies.split(";").forEach {
            if (it.contains("ds_user_id", true)) {
                instaUserId = it.split("ds_user_id=")[1]
            }
        }
        if(instaUserId.isEmpty()) return
        instaLoginTriggered = true
        lifecycleScope.launch(Dispatchers.Main) {
            val response = safeApiCall { instaUserId.awaitUser(cookies) }
            instaLoginTriggered = false
            when(response){
                is ApiResult.Failure, ApiResult.Loading -> {}
                is ApiResult.Success -> {
                    val user = response.data?.user
                    if (user != null) {
                        val platformName = platformName(1)
                        Analytics.logEvent("loggedIn", bundleOf("FullName" to user.fullName,
                            "Username" to user.username,
                            "UserId" to user.instaUserId.toString(),
                            "PlatformName" to platformName
                        ))
                        sharedPrefs.setBoolean("TRIGGERED_LOGIN_$platformName", true)
                    }
                }
            }
        }
    }


    internal fun showDownloadList(items: ArrayList<DownloadItem>){
        val binding = _binding ?: return
        val hostActivity = activity
        if (hostActivity != null &&
            !hostActivity.isDestroyed &&
            !hostActivity.isFinishing &&
            !hostActivity.supportFragmentManager.isStateSaved &&
            this.childFragmentManager.findFragmentByTag("DownloadListBottomSheetFragment") == null) {
            if (downloadListSheet == null) {
                downloadListSheet = DownloadBottomSheet {
                    if (downloadsArmed && binding.container.visibility == View.VISIBLE) {
                        binding.movableFab.isEnabled = true
                        binding.movableFab.isClickable = true
                        downloadsArmed = false
                    }
                }
            }
            downloadListSheet!!.setItems(items, webView.url ?: "")
            (requireActivity() as HomeActivity).incrementNavCount()

            downloadListSheet!!.show(childFragmentManager, "DownloadListBottomSheetFragment")
        }
    }


    private fun showVpnDialog(){
        if(vpnAlertDialog != null) return
        if (!::vpnAlertBinding.isInitialized) {
            vpnAlertBinding = AlertVpnBinding.inflate(layoutInflater)
            vpnAlertBinding.ivClose.setOnClickListener {
                vpnAlertDialog!!.dismiss()
                (vpnAlertBinding.root.parent as ViewGroup).removeView(vpnAlertBinding.root)
                vpnAlertDialog = null
            }
            vpnAlertBinding.tvCancel.setOnClickListener {
                vpnAlertDialog!!.dismiss()
                (vpnAlertBinding.root.parent as ViewGroup).removeView(vpnAlertBinding.root)
                vpnAlertDialog = null
            }

            requireContext().packageManager.getLaunchIntentForPackage("orange.vpn.free.proxy")?.let {
                vpnAlertBinding.btnDownloadVPN.apply {
                    text = getString(R.string.open)
                    setOnClickListener { _ ->
                        startActivity(it)
                        vpnAlertDialog!!.dismiss()
                        (vpnAlertBinding.root.parent as ViewGroup).removeView(vpnAlertBinding.root)
                        vpnAlertDialog = null
                    }
                }
            }?:
            vpnAlertBinding.btnDownloadVPN.apply {
                setOnClickListener {
                    startActivity(Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=orange.vpn.free.proxy&referrer=utm_source=2132017251&utm_medium=mobile-popup&anid=aarki&aclid={click_id}&cp1={app_id}")))
                    vpnAlertDialog!!.dismiss()
                    (vpnAlertBinding.root.parent as ViewGroup).removeView(vpnAlertBinding.root)
                    vpnAlertDialog = null
                }
            }
        }

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        vpnAlertDialog = builder.setView(vpnAlertBinding.root).setCancelable(false).create()

        vpnAlertDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // finally show AlertDialog
        vpnAlertDialog!!.show()
    }


    @Keep
    inner class WebAppInterface {

        @JavascriptInterface
        fun performHostActions(host: String) {
            if(isAdded) {
                requireActivity().runOnUiThread(WebAppInterfaceYoutubeBannerTask(this@WebFragment, host))
            }
        }

        @JavascriptInterface
        fun savePost(
            mediaUrls: String,
            thumbnail: String,
            postUrl: String,
            description: String,
            userName: String,
            profilePic: String,
            isMultiPost: String?
        ) {
            savePost(mediaUrls, thumbnail, postUrl, description, userName, profilePic, isMultiPost, 1)
        }

        @JavascriptInterface
        fun savePost(
            mediaUrls: String,
            thumbnail: String,
            postUrl: String,
            description: String,
            userName: String,
            profilePic: String,
            isMultiPost: String?,
            platform: Int
        ) {
            DebugLog.debug("mediaLinks: $mediaUrls")
            DebugLog.debug("thumbnail: $thumbnail")
            DebugLog.debug("postUrl: $postUrl")
            DebugLog.debug("description: $description")
            DebugLog.debug("userName: $userName")
            DebugLog.debug("profilePic: $profilePic")
            DebugLog.debug("isMultiPost: $isMultiPost")
            DebugLog.debug("platform: $platform")
            if (!mediaUrls.isBlank() && !mediaUrls.equals("undefined", true)) {
                val po = Post(
                    postUrl = postUrl,
                    userName = userName,
                    postThumb = thumbnail,
                    desc = description,
                    platform = platform,
                    postType = "POST"
                )
                if (po.postCategory == 0 && platform == 1)
                    if (postUrl.contains("/reel/")) {
                        po.postCategory = 4
                    } else if (postUrl.contains("/p/") || postUrl.contains("/post/")) {
                        po.postCategory = 1
                    } else if (postUrl.contains("/s/") || postUrl.contains("/stories/highlights/")) {
                        po.postCategory = 6
                    } else if (postUrl.contains("/stories/")) {
                        po.postCategory = 2
                    } else if (postUrl.contains("/tv/")) {
                        po.postCategory = 5
                    } else po.postCategory = 0
                else po.postCategory = 1
                po.mediaUrls.addAll(mediaUrls.split(","))

                val platformName = platformName(platform)
                Analytics.logEvent("WebViewPostDownload", bundleOf("url" to postUrl, "postType" to postType(po.postCategory), "PlatformName" to platformName, *if (platform == 1) arrayOf("isLoggedIn" to sharedPrefs.getBoolean("LOGGED_IN_INSTA", false).toString()) else arrayOf()))
                if (uxcamEnabled) {
                    UXCam.logEvent("WebViewPostDownload", mapOf("url" to po.postUrl, "postType" to postType(po.postCategory), "PlatformName" to platformName, *if (platform == 1) arrayOf("isLoggedIn" to sharedPrefs.getBoolean("LOGGED_IN_INSTA", false).toString()) else arrayOf()))
                }
                val activity = (requireActivity() as HomeActivity)
                if (platform == 3 || po.mediaUrls[0].contains(".mp4")) {
                    val fileName = "${System.currentTimeMillis()}.mp4"
                    po.mimeType = "video/mp4"
                    requireActivity().runOnUiThread {
                        activity.startDownload(
                            DownloadingItem(System.currentTimeMillis(), fileName, "video/mp4", postUrl, thumbnail, downloadSuccessEvent = "WebViewPostDownloaded"),
                            po
                        )
                    }
                } else {
                    val fileName = "${System.currentTimeMillis()}.jpg"
                    po.mimeType = "image/jpg"
                    requireActivity().runOnUiThread {
                        activity.startDownload(
                            DownloadingItem(System.currentTimeMillis(), fileName, "image/jpg", postUrl, thumbnail, downloadSuccessEvent = "WebViewPostDownloaded"),
                            po
                        )
                    }
                }
            } else {
                val platformName = platformName(platform)
                Analytics.logEvent("WebViewPostDownload", bundleOf("url" to postUrl, "PlatformName" to platformName, *if (platform == 1) arrayOf("isLoggedIn" to sharedPrefs.getBoolean("LOGGED_IN_INSTA", false).toString()) else arrayOf()))
                Analytics.logEvent("WebViewMediaLinkError", bundleOf(
                    "url" to postUrl, "PlatformName" to platformName,
                    *if (platform == 1) arrayOf(
                        "isLoggedIn" to sharedPrefs.getBoolean(
                            "LOGGED_IN_INSTA",
                            false
                        ).toString(), "postType" to postType(1)) else arrayOf(),
                    "error" to "Scraping via DOM Failed"))
                requireActivity().runOnUiThread {
                    findNavController().navigate(R.id.pasteLinkFragment, bundleOf("POST_URL" to postUrl))
                }
            }
        }

        @JavascriptInterface
        fun showDownloadableItems(itemsJson: String) {
            val binding = _binding ?: return
            if (this@WebFragment.childFragmentManager.findFragmentByTag("DownloadListBottomSheetFragment") != null) return
            val jsonItems = JSONArray(itemsJson)
            val listItems = ArrayList<DownloadItem>()
            if (page.url.contains("www.dailymotion.com")) {
                repeat(jsonItems.length()) {
                    val jsonItem = jsonItems.getJSONObject(it)
                    listItems += DownloadItem(
                        jsonItem.getString("url"),
                        false,
                        title = null,
                        subTitle = null,
                        mimeType = jsonItem.getString("mimeType"),
                        thumbnailUrl = jsonItem.getString("thumbnail")
                    )
                }
            } else {
                repeat(jsonItems.length()) {
                    val jsonItem = jsonItems.getJSONObject(it)
                    listItems += DownloadItem(
                        jsonItem.getString("url"),
                        false,
                        title = null,
                        subTitle = FileSizeFormatter.format(jsonItem.optLong("size")),
                        mimeType = jsonItem.getString("mimetype")
                    )
                }
            }
            if (binding.container.visibility == View.VISIBLE) {
                requireActivity().runOnUiThread {
                    showDownloadList(listItems)
                }
            }
        }
    }


    private fun attachWebView() {
        val binding = _binding ?: return
        binding.swipeRefresh?.addView(
            webView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    internal fun showAdFlow() {
        val activity = requireActivity()
        loadInterstitial(
            activity, AdPlacement.DOWNLOAD_FLOW_I,
            object : InterstitialAdCallback {
                override fun onLoadErrors(adErrors: List<String>) {
                    interstitialAd = null
                    maxInterstitialAd = null
                }
                override fun onAdLoaded(interstitialAd: InterstitialAd) { this@WebFragment.interstitialAd = interstitialAd }
                override fun onMaxAdLoaded(interstitialAd: MaxInterstitialAd) { maxInterstitialAd = interstitialAd }
            }
        )
    }

    internal fun evaluateScript(){
        webView.evaluateJavascript(currentScript, null)
    }

    private val webChromeClient = object : WebChromeClient() {

        override fun onProgressChanged(webview: WebView, progress: Int) {
            val binding = _binding ?: return
            if (progress == 100)
                binding.swipeRefresh.isRefreshing = false
            else
                binding.progressBar.progress = progress
            binding.progressBar.isVisible = progress != 100 && !binding.swipeRefresh.isRefreshing
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            _binding ?: return
            browserListener?.addTabAsync(title ?: return)
        }

        override fun onShowFileChooser(
            view: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            webView.showFileChooser(filePathCallback, fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)
            return true
        }

    }

    private val webViewClient = object : WebViewClient() {


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val binding = _binding ?: return
            url ?: return
            view ?: return
            if (url.isNotEmpty() && view.currentUrl != url && binding.loading == false) {
                tabsViewModel.insertTabHistory(
                    TabHistoryModel(title = view.title ?: "", url = url)
                )
            }
            browserListener?.showMessage(page.url)
            backCallback.isEnabled = view.canGoBack()

            onPageLoaded(view, url)
        }


        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            val binding = _binding ?: return
            url ?: return
            view ?: return
            binding.movableFab.makeGone()
            if (page.url.isEmpty() && page.launchUrl.isNotEmpty()) {
                view.loadUrl(page.launchUrl)
                page.url = page.launchUrl
                page.type = PageType.NORMAL
            } else {
                binding.loading = (url.isEmpty() || url == "about:blank")
                page.type = if(binding.loading == true) PageType.HOME else PageType.NORMAL
                page.url = url
            }

            if(url.startsWith("https://twitter.com/")){
                scriptCache[6]?.second?.takeIf { it.isNotEmpty() }?.let { js ->
                    currentScript = js
                    scriptCallback = { evaluateScript() }
                    scriptCallback.invoke()
                }
            }
            browserListener?.showError(url)
            browserListener?.openUrlAsync(url.hostOf())
            backCallback.isEnabled = view.canGoBack()
        }


        override fun onReceivedError(
            view: WebView,
            req: WebResourceRequest,
            rerr: WebResourceError
        ) {
            DebugLog.error("Page Load Error -> Code: ${rerr.errorCode}, desc: ${rerr.description}, failingUrl: ${req.url}")
            try {
                if(req.url.host == "www.tiktok.com"){
                    showVpnDialog()
                }else if(rerr.errorCode == -10) {
                    _binding?.movableFab?.makeGone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            return if(requestInterceptor(view, request)) {
                WebResourceResponse("text/javascript", "UTF-8", null)
            } else super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val scheme = request.url.scheme
            return if(scheme == "fb" || scheme == "itms-apps"){
                DebugLog.debug("Blocked Scheme: $scheme")
                true
            }
            else requestInterceptor(view, request)
        }
    }

    fun setBrowserEventListener(browserEventListener: BrowserCallbacks) {
        browserListener = browserEventListener
    }

    fun reloadWebView() {
        webView.reload()
    }
    fun goForward2() {
        webView.goForward()
    }

    fun clearWebView() {
        webView.clearHistory()
        webView.loadUrl("")
    }

    fun goBackIfPossible() {
        if(page.type != PageType.HOME)
            webView.goBack()
    }

    fun loadSanitizedUrl(url:String){
        _binding ?: return
        val sanitizedUrl = sanitizeUrl(url)
        webView.loadUrl(sanitizedUrl)
    }

    companion object {
        fun newInstance(page: Page) = WebFragment().apply {
            arguments = bundleOf("PARAM_GROUP_PAGE" to page)
        }
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            webView.goBack()
        }
    }

}
