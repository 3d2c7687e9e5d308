package jobs16

import android.os.Looper
import android.view.View
import adsdk.AdsLoader
import app.ads2.AdManager
import app.quality.QualityPopupHelper
import com.task.App
import com.task.ui.component.collection.CollectionActivity
import com.task.ui.component.viewPosts.ViewPostActivity
import com.task.ui.screens.pasteLink.PasteLinkFragment
import free.all.video.downloader.video.downloader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import prefs.SharedPrefs
import java.time.Duration

/** issue 16, ads: the placements the app shows on its way from the start, asked of the ad stand-ins; none with ads off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AdsJobsTest : jobs13.JobsBase() {
    private val asked get() = AdsLoader.requested
    private val interstitial = "Download-Flow-Interstitial-V3"
    private val post = "https://www.instagram.com/p/Cimage01/"

    @Before
    fun forget() = asked.clear()

    @After
    fun adsOn() = AdManager.setShowAdsGlobally(true)

    /** Runs [step]: with ads [on] it asks the stand-ins for each of [placements], with ads off for none. */
    private fun expect(on: Boolean, vararg placements: String, step: () -> Unit) {
        val before = asked.size
        step()
        val added = asked.drop(before)
        if (on) placements.forEach { assertTrue("$it in $added", it in added) } else assertEquals(emptyList<String>(), added)
    }

    private fun rest() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    private fun popupButton(id: Int) = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<View>(id) }

    /** The paste screen gets [post]; its quality popup (with its native slot) shows. */
    private fun pastePost(on: Boolean, vararg placements: String) = expect(on, *placements) {
        rest(); paste(post); spin(10_000) { popupButton(R.id.cancelButton) != null }
    }

    private fun walk(on: Boolean) {
        expect(on, interstitial, "WebView-Native-V3", "Downloadable-Items-Native-V3", "Downloads-Native-V3", "Exit-Native-V3") {
            start(loggedIn = true)
        }
        assertEquals(on, QualityPopupHelper.interstitialAd != null)
        // The banner on the history screen.
        expect(on, "Generic-Banner-V3") { nav.navigate(R.id.historyFragment); spin(500) }
        assertEquals(R.id.historyFragment, nav.currentDestination?.id)
        nav.navigateUp(); spin(300)
        // The downloads screen's native; back shows the interstitial (which loads the next one), then leaves.
        SharedPrefs.putBoolean("disclaimer_shown", true)
        expect(on, "Downloads-Native-V3") { nav.navigate(R.id.downloadsFragment); spin(500) }
        expect(on, interstitial) { home.onBackPressedDispatcher.onBackPressed(); spin(500) }
        assertEquals(R.id.browserFragment, nav.currentDestination?.id)
        // The paste screen's native; two cancelled quality popups bring the interstitial's turn (every 2nd count).
        expect(on, "Home-Native-V3") { nav.navigate(R.id.pasteLinkFragment); spin(500) }
        repeat(2) {
            pastePost(on, "Quality-PopUp-Native-V3")
            popupButton(R.id.cancelButton)!!.performClick(); spin(300)
        }
        // The interstitial before the download, then the popup and the download.
        pastePost(on, interstitial, "Quality-PopUp-Native-V3")
        popupButton(R.id.downloadButton)!!.performClick()
        spin(20_000) { savedPosts().isNotEmpty() }
        assertEquals(listOf(post), savedPosts().map { it.postUrl })
        // The interstitial before the recent download's screen, then the screen.
        val paste = home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as PasteLinkFragment
        spin(3000) { paste.bindingOrNull!!.postTitle.text.isNotEmpty() }
        expect(on, interstitial) { rest(); assertTrue(paste.binding.thumbnailImage.performClick()); spin(500) }
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.toList().any { it.component?.className == ViewPostActivity::class.java.name })
        // A saved collection's batch: the rewarded ad before it (its reward starts the batch), then the batch.
        rest(); paste("https://www.instagram.com/alice/saved/saved/17880001/")
        spin(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        val collection = follow<CollectionActivity>()
        items(collection.findViewById(R.id.rvCollection)).let { it[1].performClick(); it[3].performClick() }   // Creel001, Cimage04
        expect(on, "Collections-Download-Rewarded-V3") {
            collection.findViewById<View>(R.id.btnDownload).performClick(); spin(300)
            // Ads on: a batch asks first to watch the rewarded ad; a Pro user is not asked.
            if (on) ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnWatchAd).performClick()
            spin(500)
        }
        spin(30_000) { savedPosts().size == 3 }
        assertEquals(setOf("https://www.instagram.com/reel/Creel001/", "https://www.instagram.com/p/Cimage04/"), savedPosts().take(2).map { it.postUrl }.toSet())
    }

    @Test
    fun eachPlacementIsAskedForAndItsFlowGoesOn() = walk(on = true)

    /** Ads off as a Pro purchase leaves them (BillingHelper.updateAdsState): the same way asks for no ad. */
    @Test
    fun withAdsOffNoneIsAskedAndTheFlowsStillGoOn() {
        SharedPrefs.putBoolean("show_ads", false)
        (app as App).ready = true
        AdManager.setShowAdsGlobally(false)
        walk(on = false)
    }
}
