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
        // Tiles 0 and 3 are Cimage01 and Cimage04.
        val saved = downloadTilesOneAndFour(collection, items(grid), ". . .")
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
