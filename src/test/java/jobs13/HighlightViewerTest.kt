package jobs13

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.task.customViews.StoriesProgressView
import com.task.highlights.ViewHighlightActivity
import com.task.userProfile.UserProfileActivity
import free.all.video.downloader.video.downloader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import prefs.SharedPrefs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = com.task.App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HighlightViewerTest : JobsBase() {
    private lateinit var viewer: ViewHighlightActivity

    /** Robolectric's resetters leave these switched on for the tests that run after. */
    @After
    fun realDrawingOff() {
        ShadowView.setUseRealDrawTraversals(false)
        ShadowView.setUseRealViewAnimations(false)
        ShadowChoreographer.setPaused(false)
    }

    /** Logged in: the paste screen's recent card opens the profile; its Highlights tab's first reel ("Travel") is tapped. */
    private fun openTravelReel(afterProfile: () -> Unit = {}): ViewHighlightActivity {
        start(loggedIn = true)
        downloadRecent("https://www.instagram.com/p/Cimage01/").bindingOrNull!!.postTitle.performClick()
        val profile = follow<UserProfileActivity>()
        spin(10_000) { profile.findViewById<TextView>(R.id.tvFullName).text.isNotEmpty() }
        profile.findViewById<TabLayout>(R.id.tlProfilePosts).getTabAt(2)!!.select()
        fun grid() = profile.supportFragmentManager.findFragmentByTag("f2")?.view?.findViewById<RecyclerView>(R.id.rvUserPosts)
        spin(10_000) { grid()?.adapter?.itemCount == 2 }
        afterProfile()
        // Frames come only as this test moves the clock, and each is drawn, as on a screen: the item timers are view
        // animations that advance as they are drawn.
        ShadowChoreographer.setPaused(true)
        ShadowView.setUseRealViewAnimations(true)
        ShadowView.setUseRealDrawTraversals(true)
        items(grid()!!)[0].performClick()
        return follow()
    }

    /** The item playing now: the one whose segment's indicator is hidden while it fills. */
    private fun playing(v: ViewHighlightActivity) = v.findViewById<StoriesProgressView>(R.id.storiesProgress).let { bars ->
        (0 until bars.childCount).singleOrNull { bars.progressBarAt(it).findViewById<View>(R.id.storyIndicator).visibility == View.GONE }
    }

    /** Moves the clock in 20 ms frames until done() holds (10 s of clock at most). */
    private fun step(done: () -> Boolean) {
        val end = SystemClock.uptimeMillis() + 10_000
        while (!done() && SystemClock.uptimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(2) }
    }

    private fun touch(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))

    @Test
    fun reelPlaysInTurnNextPreviousPauseAndClose() {
        viewer = openTravelReel()
        step { playing(viewer) != null }
        assertEquals("Travel", viewer.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(0, playing(viewer))
        val t0 = SystemClock.uptimeMillis()
        step { playing(viewer) == 1 }                              // an item lasts 4 s, then the next plays
        assertEquals(1, playing(viewer))
        assertTrue(SystemClock.uptimeMillis() - t0 >= 4000)
        viewer.findViewById<View>(R.id.viewPrev).performClick()   // tap left: previous item
        assertEquals(0, playing(viewer))
        viewer.findViewById<View>(R.id.viewNext).performClick()   // tap right: next item
        assertEquals(1, playing(viewer))
        // Long press: held past the 4 s an item lasts, the item stays; the release (after 500 ms) does not skip.
        val next = viewer.findViewById<View>(R.id.viewNext)
        touch(next, MotionEvent.ACTION_DOWN)
        val t1 = SystemClock.uptimeMillis()
        step { SystemClock.uptimeMillis() - t1 > 5000 }
        Thread.sleep(600)
        assertTrue(touch(next, MotionEvent.ACTION_UP))
        assertEquals(1, playing(viewer))
        assertFalse(viewer.isFinishing)
        viewer.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun expiredSession403ClearsLoginAndEnds() {
        // The session expires while the profile is open: the reel request gets 403.
        viewer = openTravelReel { SharedPrefs.putString("COOKIES_INSTAGRAM", "ds_user_id=9") }
        step { viewer.isFinishing }
        assertTrue(viewer.isFinishing)
        assertFalse(SharedPrefs.getBoolean("LOGGED_IN_INSTA", true))
        assertEquals("Please login to instagram again.", ShadowToast.getTextOfLatestToast())
    }
}
