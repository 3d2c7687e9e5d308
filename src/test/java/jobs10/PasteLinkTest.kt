package jobs10

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.database2.DatabaseProvider
import app.database2.RepositoryFactory
import app.resources.AppConfig
import com.calvetec.roomdb.downloads.model.Post
import com.task.App
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.loginInsta.AskInstaLoginActivity
import com.task.ui.component.splash.SplashActivity
import com.task.ui.component.viewPosts.ViewPostActivity
import com.task.ui.screens.browser.BrowserFragment
import com.task.ui.screens.pasteLink.PasteLinkFragment
import com.task.ui.screens.web.WebFragment
import free.all.video.downloader.video.downloader.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import launch.Launcher
import network.StubServerTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.SharedPrefs
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import ui.dialog.AutoPasteDialog

/** issue 10: a post downloaded by its link (paste, clipboard, share), from the app's start to the saved file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PasteLinkTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)

    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(10)
        }
    }

    /** A click after the safe-click interval, so a second tap on the same view counts. */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
        assertTrue(view.performClick())
        idle()
    }

    /** Starts the app from its launcher (or with [intent]) on a later run, logged in to Instagram or not. */
    private fun start(loggedIn: Boolean, intent: Intent? = null) {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        SharedPrefs.putBoolean("LOGGED_IN_INSTA", loggedIn)
        SharedPrefs.putString("COOKIES_INSTAGRAM", if (loggedIn) "sessionid=s1; csrftoken=abc" else "csrftoken=abc")
        home = (if (intent == null) Launcher.launch() else Launcher.launch(intent)).last() as HomeActivity
        until("the browser's home page") { web() != null }
    }

    private val screen: Fragment?
        get() = (home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
    private fun web() = (screen as? BrowserFragment)?.childFragmentManager?.findFragmentById(R.id.webViewContainer)
        ?.takeIf { it.view != null } as? WebFragment
    private fun loaded() = shadowOf(web()!!.bindingOrNull!!.swipeRefresh.children.filterIsInstance<WebView>().first()).lastLoadedUrl
    private fun pasteScreen(): PasteLinkFragment {
        until("the paste screen") { (screen as? PasteLinkFragment)?.view != null }
        return screen as PasteLinkFragment
    }

    /** The browser's home page "copy & paste URL" card opens the paste screen; [link] is typed and sent. */
    private fun paste(link: String): PasteLinkFragment {
        if (screen !is PasteLinkFragment) click(web()!!.bindingOrNull!!.includedToolbar.clCopyPasteUrl)
        return pasteScreen().also {
            it.binding.pasteUrlInput.setText(link)
            click(it.binding.feedbackIcon)
        }
    }

    /** The dialog showing the view [id] (the quality popup, the login-or-download dialog). */
    private fun dialogWith(id: Int): Dialog {
        until("a dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun posts(): List<Post> {
        val db = DatabaseProvider.providePostsDb(app)
        try {
            val repo = RepositoryFactory().createRepository(DatabaseProvider.providePostsDao(db), DatabaseProvider.provideProfilesDao(db))
            return runBlocking { repo.allPosts.first() }
        } finally {
            db.close()
        }
    }

    /** The strip shows the download running, then its result; the row of [postUrl] is saved with the files served at [media]. */
    private fun assertDownloaded(postUrl: String, vararg media: String): Post {
        until("the download strip") { home.binding.downloadCard.visibility == View.VISIBLE &&
            home.binding.downloadStatusText.text.toString() in listOf(R.string.downloading, R.string.downloaded).map { app.getString(it) } }
        until("the download of $postUrl") { home.binding.downloadStatusText.text.toString() == app.getString(R.string.downloaded) }
        assertEquals(View.VISIBLE, home.binding.downloadedTickIcon.visibility)
        until("the row of $postUrl") { posts().any { it.postUrl == postUrl } }
        val post = posts().single { it.postUrl == postUrl }
        assertEquals(media.map { "$host/media/$it" }, post.mediaUrls)
        // MediaDownloader lists the saved files last first.
        post.localPaths.reversed().zip(post.mediaUrls).forEach { (path, url) ->
            assertArrayEquals(URL(url).readBytes(), File(AppConfig.downloadPath(), path).readBytes())
        }
        assertEquals(media.size, post.localPaths.size)
        // The strip's 5 s hide timer runs out here, so it cannot hide the next download's strip.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        return post
    }

    /** The quality popup: [quality] is picked and downloaded. */
    private fun chooseQuality(quality: Int) {
        val popup = dialogWith(R.id.downloadButton)
        click(popup.findViewById(mapOf(1080 to R.id.container1080, 720 to R.id.container720, 480 to R.id.container480)[quality]!!))
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
        popup.findViewById<View>(R.id.downloadButton).performClick()
        assertEquals(app.getString(R.string.downloading), home.binding.downloadStatusText.text.toString())
        assertFalse(popup.isShowing)
    }

    @Test
    fun instagramPostReelAndCarouselThroughTheQualityPopup() {
        start(loggedIn = true)
        for ((link, media) in listOf(
            "https://www.instagram.com/p/Cimage01/?igshid=x" to listOf("Cimage01_0.jpg?w=320&h=320"),
            "https://www.instagram.com/reel/Creel001/" to listOf("Creel001_0.mp4?q=480"),
            "https://www.instagram.com/p/Ccarou01/" to listOf("Ccarou01_0.jpg?w=320&h=320", "Ccarou01_1.mp4?q=480", "Ccarou01_2.jpg?w=320&h=320"))) {
            val screen = paste(link)
            assertEquals(app.getString(R.string.obtaining_media_links), home.binding.downloadStatusText.text.toString())
            chooseQuality(480)
            val post = assertDownloaded(link.substringBefore("?"), *media.toTypedArray())
            assertEquals("alice", post.userName)
            until("the recent-download card") { screen.binding.postTitle.text.toString() == "alice" && screen.binding.recentDownloadedGroup.visibility == View.VISIBLE }
            assertEquals("", screen.binding.pasteUrlInput.text.toString())
        }
        // Each icon does what its name says: copy pastes the clipboard, how-to opens its popup, the thumbnail the download.
        val screen = pasteScreen()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("l", "https://www.instagram.com/p/Cimage02/"))
        click(screen.binding.copyIcon)
        assertEquals("https://www.instagram.com/p/Cimage02/", screen.binding.pasteUrlInput.text.toString())
        click(screen.binding.howToIcon)
        click(dialogWith(R.id.tvClose).findViewById(R.id.tvClose))
        click(screen.binding.thumbnailImage)
        assertEquals("https://www.instagram.com/p/Ccarou01/", generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == ViewPostActivity::class.java.name }.getParcelableExtra<Post>("POST")!!.postUrl)
    }

    @Test
    fun tiktokAndFacebookLinksGoThroughTheResolvers() {
        start(loggedIn = false)
        paste("https://www.tiktok.com/@dancer/video/7001")
        assertEquals(3, assertDownloaded("https://www.tiktok.com/@dancer/video/7001", "tiktok_7001.mp4?q=720").platform)
        paste("https://www.facebook.com/watch/?v=8001")
        assertEquals(2, assertDownloaded("https://www.facebook.com/watch/?v=8001", "facebook_8001.mp4?q=720").platform)
    }

    @Test
    fun emptyUnsupportedAndUnknownLinksEndInTheirMessage() {
        start(loggedIn = true)
        val firstTab = web()
        val screen = paste("")
        assertEquals(app.getString(R.string.provide_a_link), ShadowToast.getTextOfLatestToast())
        paste("not a link")
        assertEquals(app.getString(R.string.invalid_link), ShadowToast.getTextOfLatestToast())

        // A post the server does not know: the strip closes, the button is usable again, nothing is saved.
        paste("https://www.instagram.com/p/Cmissing/")
        assertEquals(app.getString(R.string.obtaining_media_links), home.binding.downloadStatusText.text.toString())
        until("the failed fetch") { screen.binding.feedbackIcon.isEnabled && home.binding.downloadCard.visibility == View.GONE }
        assertTrue(posts().isEmpty())
        assertNull(loginScreen())

        // A link of no supported site opens in a new browser tab.
        paste("https://example.com/watch/1")
        until("the new tab") { web().let { it != null && it !== firstTab } }
        // The engine reports the tab's blank start page; the tab then loads its link.
        until("the link loaded") { loaded() == "https://example.com/watch/1" }
    }

    @Test
    fun clipboardLinkOpensFromTheAutoPasteDialog() {
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/reel/Creel002/"))
        start(loggedIn = true)
        // The sheet rebuilt by the system from its saved state closes, having no link to open.
        until("the link-detected sheet") { home.supportFragmentManager.findFragmentByTag("detect_link_tag")?.view != null }
        val fm = home.supportFragmentManager
        val rebuilt = fm.fragmentFactory.instantiate(app.classLoader, AutoPasteDialog::class.java.name) as DialogFragment
        rebuilt.setInitialSavedState(fm.saveFragmentInstanceState(fm.findFragmentByTag("detect_link_tag")!!))
        rebuilt.show(fm, "rebuilt"); idle()
        assertNull(fm.findFragmentByTag("rebuilt"))
        openAutoPaste("https://www.instagram.com/reel/Creel002/")
        chooseQuality(720)
        assertDownloaded("https://www.instagram.com/reel/Creel002/", "Creel002_0.mp4?q=720")
    }

    @Test
    fun sharedLinkArrivesAsPostUrlAndIsFetched() {
        start(loggedIn = true, intent = Intent(Intent.ACTION_SEND).setClassName(app, SplashActivity::class.java.name)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/p/Cimage01/"))
        openAutoPaste("https://www.instagram.com/p/Cimage01/")
        chooseQuality(1080)
        assertDownloaded("https://www.instagram.com/p/Cimage01/", "Cimage01_0.jpg?w=1080&h=1080")
    }

    /** The link-detected sheet shows [link]; "open" takes it to the paste screen, which fetches it. */
    private fun openAutoPaste(link: String) {
        until("the link-detected sheet") { home.supportFragmentManager.findFragmentByTag("detect_link_tag")?.view != null }
        val sheet = home.supportFragmentManager.findFragmentByTag("detect_link_tag")!!.requireView()
        assertEquals(link, sheet.findViewById<TextView>(R.id.txtURLCopied).text.toString())
        click(sheet.findViewById(R.id.btnOpen))
        assertEquals(link, pasteScreen().binding.pasteUrlInput.text.toString())
    }

    @Test
    fun loginOrDownloadDialogAndLoginScreenOpenAndCancelReturns() {
        start(loggedIn = false)
        // Logged out, a post comes from its page: the login-or-download dialog; "why login" opens the login screen.
        paste("https://www.instagram.com/p/Cvideo01/")
        val choice = dialogWith(R.id.tvDownload)
        click(choice.findViewById(R.id.tvWhyLogin))
        cancelLoginScreen()
        assertTrue(choice.isShowing)
        click(choice.findViewById(R.id.tvDownload))
        assertDownloaded("https://www.instagram.com/p/Cvideo01/", "Cvideo01_0.mp4?q=720")

        // Logged out, a post the server does not know: the login screen opens; cancelling returns to the paste screen.
        val screen = paste("https://www.instagram.com/p/Cmissing/")
        cancelLoginScreen()
        assertSame(screen, pasteScreen())
        assertEquals(1, posts().size)
    }

    private fun loginScreen() = generateSequence { shadowOf(home).nextStartedActivityForResult }
        .firstOrNull { it.intent.component?.className == AskInstaLoginActivity::class.java.name }

    /** The login screen the app started opens; its back button cancels it and the result goes back to home. */
    private fun cancelLoginScreen() {
        var started: ShadowActivity.IntentForResult? = null
        until("the login screen") { started = loginScreen(); started != null }
        val login = Robolectric.buildActivity(AskInstaLoginActivity::class.java, started!!.intent).setup().get()
        click(login.findViewById(R.id.tvBack))
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).resultCode)
        shadowOf(home).receiveResult(started!!.intent, Activity.RESULT_CANCELED, null)
        idle()
    }
}
