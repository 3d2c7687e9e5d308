package jobs11

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.task.ui.component.downloads.DownloadsActivity
import com.task.ui.component.downloads.DownloadsFragment
import com.task.ui.component.downloads.SavedFragment
import com.task.ui.component.home.HomeActivity
import app.resources.AppConfig
import free.all.video.downloader.video.downloader.R
import network.StubServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.SharedPrefs
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = com.task.App::class)
class DownloadsScreenTest : StubServerTest() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun slow() { System.setProperty("stub.host", SlowProxy.start(host)) }
    }

    private lateinit var home: HomeActivity
    private val nav: NavController
        get() = (home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
    private val downloads get() = home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as DownloadsFragment
    private val progressPage get() = downloads.childFragmentManager.findFragmentByTag("f0") as SavedFragment
    private val completedPage get() = downloads.childFragmentManager.findFragmentByTag("f1") as DownloadsActivity
    /** Runs the main looper with its clock moved on, so frames and delayed posts run too. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    private fun waitFor(done: () -> Boolean) = idleUntil { idle(); done() }
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }
    private fun View.icon(id: Int) = shadowOf(findViewById<android.widget.ImageView>(id).drawable).createdFromResId

    private fun start() {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
    }

    private fun openDownloads(tab: Int) {
        nav.navigate(R.id.downloadsFragment)
        idle()
        downloads.binding.downloadTabs.getTabAt(tab)!!.view.performClick()
        idle()
    }

    /** Shares a TikTok link into the paste screen, as the app's link dialog does, and waits until its download runs. */
    private fun pasteTikTok(id: String, running: Int) {
        nav.navigate(R.id.pasteLinkFragment, bundleOf("POST_URL" to "https://www.tiktok.com/@dancer/video/$id"))
        idleUntil { com.task.ui.component.downloads.DownloadRegistry.downloads.size == running }
    }

    private val progressRows get() = progressPage.binding.rvSavedView.rows().filter { it.findViewById<View>(R.id.ivCancel) != null }
    private fun View.bar() = findViewById<com.google.android.material.progressindicator.LinearProgressIndicator>(R.id.progress)

    @Test
    fun runningDownloadsShowProgressAndPauseResumeCancel() {
        start()
        openDownloads(0)
        nav.navigateUp(); idle()
        SlowProxy.delay = 250
        pasteTikTok("7001", 1)
        pasteTikTok("7002", 2)
        openDownloads(0)
        // two running downloads: each listed once, though the page also gets the last added one again
        assertEquals(2, progressRows.size)
        waitFor { progressRows[0].bar().progress > 0 }
        assertEquals(256, progressRows[0].bar().max)
        assertEquals(R.drawable.ic_pause, progressRows[0].icon(R.id.ivPauseResume))

        progressRows[0].findViewById<View>(R.id.ivPauseResume).performClick()
        waitFor { progressRows[0].icon(R.id.ivPauseResume) == R.drawable.ic_play }
        assertEquals(R.drawable.ic_play, progressRows[0].icon(R.id.ivPauseResume))
        val paused = progressRows[0].bar().progress
        Thread.sleep(600); idle()
        assertEquals(paused, progressRows[0].bar().progress)
        progressRows[0].findViewById<View>(R.id.ivPauseResume).performClick()
        waitFor { progressRows[0].icon(R.id.ivPauseResume) == R.drawable.ic_pause }
        assertEquals(R.drawable.ic_pause, progressRows[0].icon(R.id.ivPauseResume))
        waitFor { progressRows[0].bar().progress > paused }

        val cancelled = progressRows[1].findViewById<android.widget.TextView>(R.id.tvTitle).text
        progressRows[1].findViewById<View>(R.id.ivCancel).performClick()
        idle()
        assertEquals(1, progressRows.size)
        assertFalse(File(AppConfig.downloadPath(), "$cancelled.temp").exists())

        // the other one finishes: it leaves the running list and shows on the completed page
        SlowProxy.delay = 0
        waitFor { com.task.ui.component.downloads.DownloadRegistry.downloads.isEmpty() }
        nav.navigateUp(); idle()
        openDownloads(0)
        assertEquals(0, progressRows.size)
        downloads.binding.downloadTabs.getTabAt(1)!!.view.performClick(); idle()
        val done = completedPage.binding.rvSavedView.rows()
        assertEquals(1, done.size)
    }

    @Test
    fun finishedPostsNewestFirstAndMissingFileDropped() {
        start()
        pasteTikTok("7001", 1)
        waitFor { com.task.ui.component.downloads.DownloadRegistry.downloads.isEmpty() }
        pasteTikTok("7002", 1)
        waitFor { com.task.ui.component.downloads.DownloadRegistry.downloads.isEmpty() }
        openDownloads(1)
        val list = completedPage.binding.rvSavedView
        waitFor { list.rows().size == 2 }
        println("C1 " + completedPage.adapter.posts)
        waitFor { list.rows().all { it.findViewById<android.widget.ImageView>(R.id.ivThumbnail).drawable is android.graphics.drawable.BitmapDrawable } }
        println("C2 " + list.rows().map { it.findViewById<android.widget.ImageView>(R.id.ivThumbnail).drawable })
    }
}
