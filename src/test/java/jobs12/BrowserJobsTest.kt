package jobs12

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.database2.DatabaseProvider
import app.resources.AppConfig
import app.database2.RepositoryFactory
import com.calvetec.roomdb.downloads.model.Post
import com.calvetec.roomdb.tabs.entity.Tab
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.task.App
import com.task.iap.IapActivity
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.slider.SliderActivity
import com.task.ui.component.tabs.TabsFragment
import com.task.ui.component.webview.TabHistoryItemActions
import com.task.ui.screens.browser.BrowserFragment
import com.task.ui.screens.feedback.FeedbackActivity
import com.task.ui.screens.history.HistoryFragment
import com.task.ui.screens.menu.MenuBottomSheetFragment
import com.task.ui.screens.web.WebFragment
import download.DownloadBottomSheet
import free.all.video.downloader.video.downloader.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import launch.Launcher
import network.StubServerTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import prefs.SharedPrefs
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The in-app browser from the app's start (launcher → HomeActivity → BrowserFragment). WebView renders nothing
 * here: the host (host.Device) reports each page the app loads (started, finished), and the test plays the page
 * itself: its title, and its `Android` bridge called as a site script would, with media from the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BrowserJobsTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(10)
        }
        idle()
    }

    private fun start() {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        home = Launcher.launch().last() as HomeActivity
        until("the browser's tab") { web() != null }
    }

    private val navHost get() = home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
    private val screen: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment
    private fun browser() = screen as? BrowserFragment
    private fun web() = browser()?.childFragmentManager?.findFragmentById(R.id.webViewContainer)
        ?.takeIf { it.view != null } as? WebFragment

    private fun webView(fragment: WebFragment = web()!!) = fragment.bindingOrNull!!.swipeRefresh.children.filterIsInstance<WebView>().first()
    private fun loaded() = shadowOf(webView()).lastLoadedUrl

    /** The page the app asked for, once the engine has reported it, gives its [title]. */
    private fun pageLoads(title: String) {
        idle()
        val view = webView()
        shadowOf(view).webChromeClient.onReceivedTitle(view, title)
        idle()
    }

    /** Calls the page's `Android` bridge from another thread, as WebView does. */
    private fun bridge(call: (WebFragment.WebAppInterface) -> Unit) {
        val android = shadowOf(webView()).getJavascriptInterface("Android") as WebFragment.WebAppInterface
        var failure: Throwable? = null
        Thread { try { call(android) } catch (e: Throwable) { failure = e } }.apply { start(); join() }
        failure?.let { throw it }
        idle()
    }

    private fun click(view: View) {
        idle()
        assertTrue(view.performClick())
        idle()
    }

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tabs(): List<Tab> = (screen as TabsFragment).requireView().findViewById<RecyclerView>(R.id.rvTabs)
        .let { rv -> (0 until rv.adapter!!.itemCount).map { (rv.adapter as com.task.ui.component.tabs.TabsAdapter).currentList[it] } }

    private fun openTabsGrid() {
        click(browser()!!.binding.bottomContainer)
        until("the tabs grid") { screen is TabsFragment && screen!!.view != null && tabs().isNotEmpty() }
    }

    private fun clickTab(id: String) {
        val rv = screen!!.requireView().findViewById<RecyclerView>(R.id.rvTabs)
        click(rv.row(tabs().indexOfFirst { it.id == id }))
        until("the browser") { web() != null }
    }

    /** Types into the toolbar's URL box and presses the keyboard action the box declares. */
    private fun type(text: String) = browser()!!.binding.toolbarLayout.urlEditText.run {
        setText(text)
        onEditorAction(imeOptions and EditorInfo.IME_MASK_ACTION)
        idle()
    }

    /** A bottom-bar button of the browser, found by its label. */
    private fun button(label: String): View {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v.parent as View
            else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        return find(browser()!!.requireView())!!
    }

    private fun counter() = browser()!!.binding.counterText.text.toString()

    private fun <T> posts(block: (List<Post>) -> T): T {
        val db = DatabaseProvider.providePostsDb(app)
        try {
            val repo = RepositoryFactory().createRepository(DatabaseProvider.providePostsDao(db), DatabaseProvider.provideProfilesDao(db))
            return block(runBlocking { repo.allPosts.first() })
        } finally {
            db.close()
        }
    }

    /** Waits for a saved post from [pageUrl] and checks its file holds the bytes served at [media]. */
    private fun assertDownloaded(pageUrl: String, media: String, count: Int = 1) {
        until("$count post(s) saved from $pageUrl") { posts { p -> p.count { it.postUrl == pageUrl && it.localPaths.isNotEmpty() } } >= count }
        val post = posts { p -> p.first { it.postUrl == pageUrl && media in it.mediaUrls } }
        assertArrayEquals(URL(media).readBytes(), File(post.localPaths.single()).let { if (it.isAbsolute) it else File(AppConfig.downloadPath(), it.path) }.readBytes())
    }

    @Test
    fun tabsTypeNewSwitchCloseAndSurviveRestart() {
        start()
        val first = web()!!
        assertEquals("1", counter())
        type("cute cats")
        assertEquals("https://www.google.com/search?q=cute%20cats", loaded())
        type("example.com/a")
        assertEquals("https://example.com/a", loaded())
        pageLoads("Page A")
        until("the title listed") { tabsOf(browser()!!).single().title == "Page A" }
        val tabA = tabsOf(browser()!!).single()

        openTabsGrid()
        assertEquals(listOf(tabA.id), tabs().map { it.id })
        click(androidx.databinding.DataBindingUtil.getBinding<app.binding.FragmentTabsBinding>(screen!!.requireView())!!.tvAction)
        until("a new tab") { web() != null && web() !== first }
        assertEquals("", loaded())
        until("counter 2") { counter() == "2" }
        type("https://example.org/b")
        pageLoads("Page B")
        until("the title listed") { tabsOf(browser()!!).any { it.title == "Page B" } }

        openTabsGrid()
        val tabB = tabs().single { it.id != tabA.id }
        assertEquals(listOf("Page A", "Page B"), tabs().map { it.title })
        clickTab(tabA.id)
        assertSame(first, web())
        assertEquals("https://example.com/a", loaded())

        openTabsGrid()
        click(screen!!.requireView().findViewById<RecyclerView>(R.id.rvTabs).row(tabs().indexOfFirst { it.id == tabB.id }).findViewById(R.id.ivCloseTab))
        until("tab B closed") { tabs().map { it.id } == listOf(tabA.id) }
        clickTab(tabA.id)
        until("counter 1") { counter() == "1" }

        // Restart: a new HomeActivity (new view model) reads Tabs.db and the last tab from the preferences.
        start()
        assertNotSame(first, web())
        assertEquals("https://example.com/a", loaded())
        until("counter 1 after restart") { counter() == "1" }
        val restored = tabsOf(browser()!!).single()
        assertEquals(listOf(tabA.id, "Page A", "example.com"), listOf(restored.id, restored.title, restored.logo))

        // The bottom bar's buttons do what their labels say.
        pageLoads("Page A")
        type("example.com/c")
        pageLoads("Page C")
        click(button("Back"))
        click(button("Forward"))
        assertEquals(listOf(1, 1), shadowOf(webView()).run { listOf(goBackInvocations, goForwardInvocations) })
        click(button("Home"))
        assertEquals("", loaded())
    }

    private fun tabsOf(browser: BrowserFragment): List<Tab> {
        until("tabs listed") { browser.tabsValue()?.isNotEmpty() == true }
        return browser.tabsValue()!!
    }

    private fun BrowserFragment.tabsValue(): List<Tab>? =
        androidx.lifecycle.ViewModelProvider(requireActivity())[com.task.ui.component.tabs.TabsViewModel::class.java].tabs.value

    @Test
    fun homePageSpeedDialSeeAllAndCards() {
        start()
        // The engine reported the blank page the app loads: the home page shows.
        val homeView = web()!!.bindingOrNull!!.includedToolbar
        assertEquals(View.VISIBLE, homeView.root.visibility)
        val dial = homeView.speedDialList
        fun titles() = (0 until dial.adapter!!.itemCount).map { dial.row(it).findViewById<TextView>(R.id.tvWebLinkTitle).text.toString() }
        // No remote list and no HomeWebLinks.json asset: the list written in HomeActivity, five shown at first.
        assertEquals(listOf("Remove Ads", "Instagram", "Facebook", "TikTok", "WhatsApp"), titles())
        click(homeView.seeAll)
        until("all eight links") { dial.adapter!!.itemCount == 8 }
        assertEquals(app.getString(R.string.see_less), homeView.seeAll.text.toString())
        click(homeView.seeAll)
        until("five links again") { dial.adapter!!.itemCount == 5 }
        assertEquals(app.getString(R.string.see_all), homeView.seeAll.text.toString())

        click(dial.row(1))
        assertEquals("https://www.instagram.com/accounts/login/", loaded())
        click(dial.row(0))
        assertEquals(IapActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        click(homeView.clHowToDownload)
        assertEquals(SliderActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        click(homeView.clFeedbackQuestion)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        click(homeView.clCopyPasteUrl)
        assertEquals(R.id.pasteLinkFragment, navHost.navController.currentDestination!!.id)
    }

    @Test
    fun speedDialPrefersRemoteConfigList() {
        @Suppress("UNCHECKED_CAST")
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        values["web_links_json"] = """[{"id":1,"title":"Stub site","iconUrl":"","url":"https://site.example/"}]"""
        try {
            start()
            val dial = web()!!.bindingOrNull!!.includedToolbar.speedDialList
            assertEquals("Stub site", dial.row(0).findViewById<TextView>(R.id.tvWebLinkTitle).text.toString())
            assertEquals(1, dial.adapter!!.itemCount)
        } finally {
            values["web_links_json"] = ""
        }
    }

    @Test
    fun bridgeSavePostDownloadsThePostOrFallsBackToPasteScreen() {
        start()
        val postUrl = "https://www.instagram.com/p/Cvideo01/"
        val media = "$host/media/Cvideo01_0.mp4"
        type(postUrl)
        pageLoads("Post")
        bridge { it.savePost(media, "$host/media/Cvideo01_0.jpg", postUrl, "Sunset", "alice", "", "false", 1) }
        assertDownloaded(postUrl, media)
        val saved = posts { p -> p.single { it.postUrl == postUrl } }
        assertEquals(listOf("alice", "video/mp4", 1), listOf(saved.userName, saved.mimeType, saved.postCategory))

        // The script found no media: the paste screen opens with the post's URL (it clears its arguments once read).
        var pasted: String? = null
        navHost.navController.addOnDestinationChangedListener { _, to, args ->
            if (to.id == R.id.pasteLinkFragment) pasted = args?.getString("POST_URL")
        }
        bridge { it.savePost("undefined", "", postUrl, "", "", "", null, 1) }
        until("the paste screen") { navHost.navController.currentDestination?.id == R.id.pasteLinkFragment }
        assertEquals(postUrl, pasted)
    }

    @Test
    fun downloadableItemsSheetDownloadsTheSelectedItems() {
        start()
        val pageUrl = "https://videos.example/watch"
        type(pageUrl)
        pageLoads("Videos")
        val video = "$host/media/Creel001_0.mp4"
        val image = "$host/media/Cimage01_0.jpg"
        // The page reports its host, the download button shows; a tap runs the page scan, which answers below.
        bridge { it.performHostActions("videos.example") }
        val fab = web()!!.bindingOrNull!!.movableFab
        click(fab)
        assertTrue(shadowOf(webView()).lastEvaluatedJavascript.contains("Android.showDownloadableItems"))
        assertFalse(fab.isEnabled)
        // As the scan sends it: Content-Length as text, null where the server sent none.
        bridge { it.showDownloadableItems("""[{"url":"$video","size":"2048","mimetype":"video/mp4"},{"url":"$image","size":null,"mimetype":"image/jpeg"}]""") }
        val sheet = web()!!.childFragmentManager.findFragmentByTag("DownloadListBottomSheetFragment") as DownloadBottomSheet
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvPosts)
        val button = sheet.requireView().findViewById<TextView>(R.id.btnDownload)
        assertEquals(2, list.adapter!!.itemCount)
        click(list.row(0))
        click(list.row(1))
        assertEquals(app.getString(R.string.download_selected_items_n, 2), button.text.toString())
        click(button)
        assertDownloaded(pageUrl, video, count = 2)
        assertDownloaded(pageUrl, image, count = 2)
        until("the sheet closed") { web()!!.childFragmentManager.findFragmentByTag("DownloadListBottomSheetFragment") == null }
        assertTrue(fab.isEnabled)
    }

    @Test
    fun directFileLinkDownloadsThroughTheDownloadListener() {
        start()
        val pageUrl = "https://files.example/list"
        type(pageUrl)
        pageLoads("Files")
        val file = "$host/media/Cimage04_0.jpg"
        shadowOf(webView()).downloadListener.onDownloadStart(file, "agent", "attachment; filename=lake.jpg", "image/jpeg", 0)
        assertDownloaded(pageUrl, file)
        assertTrue(posts { p -> p.single { it.postUrl == pageUrl } }.localPaths.single().endsWith("lake.jpg"))
    }

    @Test
    fun pageScriptsComeFromTheStubAndTheDownloadButtonFollowsTheHost() {
        start()
        until("the Instagram script saved") { File(app.filesDir, "InstaDownloader.js").exists() }
        val script = File(app.filesDir, "InstaDownloader.js").readText()
        assertEquals(URL("$host/v0/b/app/o/InstaJS.js").readText(), script)
        type("https://www.instagram.com/alice/")
        pageLoads("alice")
        assertEquals(script, shadowOf(webView()).lastEvaluatedJavascript)

        val fab = web()!!.bindingOrNull!!.movableFab
        assertEquals(View.GONE, fab.visibility)
        bridge { it.performHostActions("www.instagram.com") }
        assertEquals(View.VISIBLE, fab.visibility)
        bridge { it.performHostActions("") }
        assertEquals(View.GONE, fab.visibility)
    }

    @Test
    fun sessionCookieMarksLoginAndFetchesTheUser() {
        start()
        assertFalse(SharedPrefs.getBoolean("LOGGED_IN_INSTA", false))
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=s1")
        CookieManager.getInstance().setCookie("https://www.instagram.com", "ds_user_id=1001")
        type("https://www.instagram.com/")
        pageLoads("Instagram")
        assertTrue(SharedPrefs.getBoolean("LOGGED_IN_INSTA", false))
        assertTrue(SharedPrefs.getString("COOKIES_INSTAGRAM")!!.contains("sessionid=s1"))
        until("the user's info fetched") { SharedPrefs.getBoolean("TRIGGERED_LOGIN_Instagram", false) }
    }

    @Test
    fun historyListsOpensCopiesDeletesAndClears() {
        start()
        for ((url, title) in listOf("https://example.com/one" to "One", "https://example.com/two" to "Two")) {
            type(url)
            pageLoads(title)
        }
        val before = web()
        click(browser()!!.binding.topRightContainer)
        val menu = navHost.childFragmentManager.fragments.filterIsInstance<MenuBottomSheetFragment>().single()
        click((menu.requireView() as ViewGroup).getChildAt(1))
        until("the history screen") { screen is HistoryFragment && screen!!.view != null }
        val list = screen!!.requireView().findViewById<RecyclerView>(R.id.rvHistory)
        until("two visits listed") { list.adapter!!.itemCount == 2 }
        fun urls() = (0 until list.adapter!!.itemCount).map { (list.adapter as app.history.HistoryItemAdapter).currentList[it].url }
        assertEquals(listOf("https://example.com/two", "https://example.com/one"), urls())

        fun actions(position: Int, action: Int) {
            click(list.row(position))
            val sheet = screen!!.childFragmentManager.findFragmentByTag("HistoryItemAction") as TabHistoryItemActions
            click((sheet.requireView() as ViewGroup).getChildAt(action))
        }
        actions(1, 1)
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://example.com/one", clip.primaryClip!!.getItemAt(0).text.toString())
        actions(0, 2)
        until("one visit left") { urls() == listOf("https://example.com/one") }

        // Open, on a sheet the system rebuilt from its saved state: back in the browser, the visit loads in a new tab.
        click(list.row(0))
        val fm = screen!!.childFragmentManager
        val state = fm.saveFragmentInstanceState(fm.findFragmentByTag("HistoryItemAction")!!)
        (fm.findFragmentByTag("HistoryItemAction") as TabHistoryItemActions).dismiss(); idle()
        val rebuilt = TabHistoryItemActions().apply { setInitialSavedState(state) }
        rebuilt.show(fm, "HistoryItemAction"); idle()
        click((rebuilt.requireView() as ViewGroup).getChildAt(0))
        until("the browser") { web() != null }
        assertNotSame(before, web())
        // The new tab's blank page reported, it loads the visit.
        until("the visit loaded") { loaded() == "https://example.com/one" }
        until("counter 2") { counter() == "2" }

        click(browser()!!.binding.topRightContainer)
        click((navHost.childFragmentManager.fragments.filterIsInstance<MenuBottomSheetFragment>().single().requireView() as ViewGroup).getChildAt(1))
        until("the history screen") { screen is HistoryFragment && screen!!.view != null }
        val history = screen as HistoryFragment
        // Tapped twice, two sheets open: with the first closed, the second's Cancel still closes it.
        click(history.binding.includedBinding.primaryFrame)
        val first = ShadowDialog.getLatestDialog()
        click(history.binding.includedBinding.primaryFrame)
        val second = ShadowDialog.getLatestDialog()
        first.dismiss(); idle()
        click(second.findViewById(R.id.tvCancel))
        assertFalse(second.isShowing)
        click(history.binding.includedBinding.primaryFrame)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm))
        until("history cleared") { history.requireView().findViewById<RecyclerView>(R.id.rvHistory).adapter!!.itemCount == 0 }
    }
}
