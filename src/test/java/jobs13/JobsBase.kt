package jobs13

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.database2.DatabaseProvider
import com.calvetec.roomdb.downloads.model.Post
import com.task.ui.component.home.HomeActivity
import com.task.ui.screens.pasteLink.PasteLinkFragment
import free.all.video.downloader.video.downloader.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import launch.Launcher
import network.StubServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.SharedPrefs
import java.time.Duration

/** The way in for issue 13's jobs: the app from its launcher, then its paste screen. */
abstract class JobsBase : StubServerTest() {
    val app get() = RuntimeEnvironment.getApplication()
    lateinit var home: HomeActivity
    val nav get() = (home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

    /** Runs the main looper on a moving clock until done() holds, [ms] of real time at most. */
    fun spin(ms: Long = 3000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The app started from its launcher (not its first run), with or without an Instagram login. */
    fun start(loggedIn: Boolean) {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        SharedPrefs.putBoolean("LOGGED_IN_INSTA", loggedIn)
        SharedPrefs.putString("COOKIES_INSTAGRAM", if (loggedIn) "sessionid=s1; ds_user_id=9" else "")
        home = Launcher.launch().last() as HomeActivity
        spin(1000)
    }

    /** Types [url] into the paste screen and taps its go button. */
    fun paste(url: String): PasteLinkFragment {
        if (nav.currentDestination?.id != R.id.pasteLinkFragment) nav.navigate(R.id.pasteLinkFragment)
        spin(500)
        val paste = (home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as PasteLinkFragment
        paste.bindingOrNull!!.pasteUrlInput.setText(url)
        paste.bindingOrNull!!.feedbackIcon.performClick()
        return paste
    }

    /** Downloads a post through the paste screen's quality dialog, so it becomes the recent card. */
    fun downloadRecent(url: String): PasteLinkFragment {
        val paste = paste(url)
        // Its download button: the quality dialog's, or the login-or-download dialog's when logged out.
        fun button() = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .firstNotNullOfOrNull { it.findViewById<View>(R.id.downloadButton) ?: it.findViewById(R.id.tvDownload) }
        spin(10_000) { button() != null }
        button()!!.performClick()
        spin(20_000) { paste.bindingOrNull!!.postTitle.text.isNotEmpty() }
        return paste
    }

    /** Builds the activity the app started last (Robolectric starts none by itself). */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> follow(): A {
        val intent: Intent = shadowOf(app).nextStartedActivity!!
        return Launcher.launch(intent).first() as A
    }

    fun items(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Picks tiles 0 and 3 of [screen]'s grid, downloads them through the rewarded-ad dialog and returns the 2 posts
     * saved. Billing answers BILLING_UNAVAILABLE under Robolectric: no price, the Pro line keeps [proPlaceholder].
     */
    fun downloadTilesOneAndFour(screen: Activity, tiles: List<View>, proPlaceholder: String): List<Post> {
        val before = savedPosts().size
        tiles[0].performClick()
        tiles[3].performClick()
        screen.findViewById<View>(R.id.btnDownload).performClick()
        spin(300)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(proPlaceholder, dialog.findViewById<TextView>(R.id.tvProPromotion).text.toString())
        dialog.findViewById<View>(R.id.btnWatchAd).performClick()
        spin(500)
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.clDownloadCard).visibility)
        val count = screen.findViewById<TextView>(R.id.tvMediaCount)
        spin(30_000) { count.text.toString() == "2 Posts Downloaded" }
        assertEquals("2 Posts Downloaded", count.text.toString())
        spin(3000) { savedPosts().size == before + 2 }
        return savedPosts().take(2)
    }

    fun savedPosts(): List<Post> {
        val db = DatabaseProvider.providePostsDb(app)
        return try { runBlocking { DatabaseProvider.providePostsDao(db).getAllPosts().first() } } finally { db.close() }
    }
}
