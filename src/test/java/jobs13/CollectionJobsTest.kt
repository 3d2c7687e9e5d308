package jobs13

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.task.ui.component.collection.CollectionActivity
import free.all.video.downloader.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = com.task.App::class)
class CollectionJobsTest : JobsBase() {
    private val link = "https://www.instagram.com/alice/saved/saved/17880001/"

    @Test
    fun savedCollectionGridBatchDownloadWithPlatform() {
        start(loggedIn = true)
        paste(link)
        spin(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        val collection = follow<CollectionActivity>()
        val grid = collection.findViewById<RecyclerView>(R.id.rvCollection)
        assertEquals(4, grid.adapter!!.itemCount)
        val before = savedPosts().size
        val tiles = items(grid)
        tiles[0].performClick()   // Cimage01
        tiles[3].performClick()   // Cimage04
        collection.findViewById<View>(R.id.btnDownload).performClick()
        spin(300)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Billing answers BILLING_UNAVAILABLE under Robolectric: no price, the placeholder stays.
        assertEquals(". . .", dialog.findViewById<TextView>(R.id.tvProPromotion).text.toString())
        dialog.findViewById<View>(R.id.btnWatchAd).performClick()
        spin(500)
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, collection.findViewById<View>(R.id.clDownloadCard).visibility)
        spin(30_000) { collection.findViewById<TextView>(R.id.tvMediaCount).text.toString() == "2 Posts Downloaded" }
        assertEquals("2 Posts Downloaded", collection.findViewById<TextView>(R.id.tvMediaCount).text.toString())
        spin(3000) { savedPosts().size == before + 2 }
        val saved = savedPosts().take(2)
        assertEquals(setOf("https://www.instagram.com/p/Cimage01/", "https://www.instagram.com/p/Cimage04/"), saved.map { it.postUrl }.toSet())
        // Platform 1 (Instagram): each file gets its own time-stamped name, not the empty one.
        assertTrue(saved.all { it.platform == 1 && it.localPaths.single().matches(Regex("\\d+\\.jpg")) })
    }

    @Test
    fun loggedOutCollectionLinkOpensInBrowser() {
        start(loggedIn = false)
        paste(link)
        // The collection API answers 403 without a session: the link goes to a browser tab as before.
        spin(10_000) { nav.currentDestination?.id == R.id.browserFragment }
        assertEquals(R.id.browserFragment, nav.currentDestination?.id)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
