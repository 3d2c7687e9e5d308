package jobs11

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.resources.AppConfig
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.task.ui.component.downloads.DownloadOptionsSheet
import com.task.ui.component.downloads.DownloadRegistry
import com.task.ui.component.tabs.TabsViewModel
import free.all.video.downloader.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The downloads screen (HomeActivity → downloadsFragment: the Progress and Completed pages), with downloads started by link. */
@RunWith(RobolectricTestRunner::class)
class DownloadsScreenTest : JobsBase() {
    private fun View.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId
    private val progressRows get() = progressPage.binding.rvSavedView.rows().filter { it.findViewById<View>(R.id.ivCancel) != null }
    private fun View.bar() = findViewById<LinearProgressIndicator>(R.id.progress)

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
        // once the resumed row's change animation has ended, the row still follows the download
        repeat(3) { idle() }
        val resumed = progressRows[0].bar().progress
        waitFor { progressRows[0].bar().progress > resumed }
        assertTrue(progressRows[0].bar().progress > resumed)

        val cancelled = progressRows[1].text(R.id.tvTitle)
        progressRows[1].findViewById<View>(R.id.ivCancel).performClick()
        idle()
        assertEquals(1, progressRows.size)
        assertFalse(File(AppConfig.downloadPath(), "$cancelled.temp").exists())

        // the other one finishes: it leaves the running list and shows on the completed page
        SlowProxy.delay = 0
        waitFor { DownloadRegistry.downloads.isEmpty() }
        nav.navigateUp(); idle()
        openDownloads(0)
        assertEquals(0, progressRows.size)
        downloads.binding.downloadTabs.getTabAt(1)!!.view.performClick(); idle()
        assertEquals(listOf("dancer"), completedPage.binding.rvSavedView.rows().map { it.text(R.id.tvTitle) })

        // with a paused download listed above the posts, deleting the oldest post leaves the other
        nav.navigateUp(); idle()
        SlowProxy.delay = 250
        pasteTikTok("7001", 1)
        pasteTikTok("7002", 2)
        openDownloads(0)
        progressRows[0].findViewById<View>(R.id.ivPauseResume).performClick()
        waitFor { progressRows[0].icon(R.id.ivPauseResume) == R.drawable.ic_play }
        SlowProxy.delay = 0
        val rv = progressPage.binding.rvSavedView
        waitFor { rv.rows().size == 3 && rv.rows()[1].text(R.id.tvTitle) == "cook" }
        rv.rows()[2].findViewById<View>(R.id.ivMenu).performClick(); idle()
        (progressPage.childFragmentManager.findFragmentByTag("ItemAction") as DownloadOptionsSheet).requireView()
            .row(R.string.delete).performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { progressPage.adapter.posts.size == 1 }
        repeat(3) { idle() }
        assertEquals(listOf(1, 2), listOf(progressRows.size, rv.rows().size))
        assertEquals("cook", rv.rows()[1].text(R.id.tvTitle))
        progressRows[0].findViewById<View>(R.id.ivCancel).performClick(); idle()
    }

    @Test
    fun finishedPostsNewestFirstAndMissingFileDropped() {
        start()
        downloadTikTok("7001")
        downloadTikTok("7002")
        openDownloads(1)
        val list = completedPage.binding.rvSavedView
        waitFor { list.rows().size == 2 }
        assertEquals(listOf("cook", "dancer"), list.rows().map { it.text(R.id.tvTitle) })
        waitFor { list.rows().all { it.findViewById<ImageView>(R.id.ivThumbnail).drawable is BitmapDrawable } }
        assertTrue(list.rows().all { it.findViewById<ImageView>(R.id.ivThumbnail).drawable is BitmapDrawable })

        // the newest file is deleted outside the app: its row offers removal, and confirming drops it
        File(AppConfig.downloadPath(), completedPage.adapter.posts[0].localPaths[0]).delete()
        nav.navigateUp(); idle()
        openDownloads(1)
        completedPage.binding.rvSavedView.rows()[0].performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(home.getString(R.string.file_not_found_remove_from_list),
            dialog.findViewById<TextView>(R.id.tvDesc).text.toString())
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { completedPage.binding.rvSavedView.rows().size == 1 }
        assertEquals("dancer", completedPage.binding.rvSavedView.rows()[0].text(R.id.tvTitle))
    }

    @Test
    fun disclaimerShowsOnceAndBrowseOpensTab() {
        start()
        openDownloads(1)
        val disclaimer = downloads.binding.rootLayout.findViewById<View>(R.id.mainDisclaimer)
        assertTrue(disclaimer.isShown)
        disclaimer.findViewById<View>(R.id.imgClose).performClick()
        assertFalse(disclaimer.isShown)
        nav.navigateUp(); idle()
        openDownloads(1)
        assertNull(downloads.binding.rootLayout.findViewById<View>(R.id.mainDisclaimer))

        completedPage.binding.btnBrowse.performClick()
        waitFor { nav.currentDestination?.id == R.id.browserFragment }
        val tabs = ViewModelProvider(home)[TabsViewModel::class.java].tabs
        waitFor { tabs.value.orEmpty().any { it.isCurrent && it.lastPage?.launchUrl == "https://www.instagram.com" } }
        assertEquals("https://www.instagram.com", tabs.value!!.single { it.isCurrent }.lastPage?.launchUrl)

        // the Progress page's (empty) browse button opens one more such tab
        openDownloads(0)
        progressPage.binding.btnBrowse.performClick()
        waitFor { nav.currentDestination?.id == R.id.browserFragment && tabs.value.orEmpty().count { it.lastPage?.launchUrl == "https://www.instagram.com" } == 2 }
        assertEquals(2, tabs.value!!.count { it.lastPage?.launchUrl == "https://www.instagram.com" })
    }
}
