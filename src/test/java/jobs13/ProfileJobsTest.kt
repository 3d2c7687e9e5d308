package jobs13

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.task.App
import com.task.userProfile.UserProfileActivity
import free.all.video.downloader.video.downloader.R
import launch.Launcher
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
import org.robolectric.shadows.ShadowToast
import prefs.SharedPrefs

@RunWith(RobolectricTestRunner::class)
@Config(application = com.task.App::class)
class ProfileJobsTest : JobsBase() {
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun grid(p: UserProfileActivity, page: Int) =
        p.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById<RecyclerView>(R.id.rvUserPosts)

    /** The app's way in: a post pasted and downloaded, then its user's name on the recent card. */
    private fun openProfile(loggedIn: Boolean, code: String = "Cimage01", name: String = "Alice Lens"): UserProfileActivity {
        start(loggedIn)
        downloadRecent("https://www.instagram.com/p/$code/").bindingOrNull!!.postTitle.performClick()
        val profile = follow<UserProfileActivity>()
        spin(10_000) { text(profile, R.id.tvFullName) == name }
        return profile
    }

    @Test
    fun profileHeaderTabsAndGridsLoggedOut() {
        val profile = openProfile(loggedIn = false)
        assertEquals("@alice", text(profile, R.id.toolbarTitle))
        assertEquals("Photos of light and water", text(profile, R.id.tvBio))
        assertEquals(listOf("1200", "180", "6"), listOf(R.id.tvFollowersCount, R.id.tvFollowingCount, R.id.tvPostCount).map { text(profile, it) })
        assertEquals(View.GONE, profile.findViewById<View>(R.id.tvPrivate).visibility)
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.tvSavePosts).visibility)
        val tabs = profile.findViewById<TabLayout>(R.id.tlProfilePosts)
        assertEquals(listOf("Posts", "IGTV", "Highlights"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        spin(10_000) { grid(profile, 0).adapter!!.itemCount == 6 && grid(profile, 1).adapter?.itemCount == 2 }
        assertEquals(6, grid(profile, 0).adapter!!.itemCount)
        assertEquals(2, grid(profile, 1).adapter!!.itemCount)
        // Logged out, a highlight is shown but opens nothing.
        tabs.getTabAt(2)!!.select()
        spin(10_000) { profile.supportFragmentManager.findFragmentByTag("f2")?.view?.findViewById<RecyclerView>(R.id.rvUserPosts)?.adapter?.itemCount == 2 }
        items(grid(profile, 2))[0].performClick()
        spin(300)
        assertNull(shadowOf(app).nextStartedActivity)

        // A private profile, started with the extras the paste screen gives: the badge shows and select is hidden.
        val bob = Launcher.launch(Intent(app, UserProfileActivity::class.java).putExtra("user_name", "bob").putExtra("pk", "1002")
            .putExtra("following", false).putExtra("private", true).putExtra("request", false).putExtra("pic", "")).first()
        spin(10_000) { text(bob, R.id.tvFullName) == "Bob Private" }
        assertEquals(View.VISIBLE, bob.findViewById<View>(R.id.tvPrivate).visibility)
        assertEquals(View.GONE, bob.findViewById<View>(R.id.tvSavePosts).visibility)

        // carol has posts but no IGTV: her IGTV tab shows its empty state. Select is tapped before her profile has loaded.
        App.volleyRequestQueue.stop()
        val carol = Launcher.launch(Intent(app, UserProfileActivity::class.java).putExtra("user_name", "carol").putExtra("pk", "1003")
            .putExtra("following", false).putExtra("private", false).putExtra("request", false).putExtra("pic", "")).first() as UserProfileActivity
        carol.findViewById<View>(R.id.tvSavePosts).performClick()
        assertEquals("Cancel", text(carol, R.id.tvSavePosts))
        App.volleyRequestQueue.start()
        fun igtv() = carol.supportFragmentManager.findFragmentByTag("f1")?.view
        spin(10_000) { igtv()?.findViewById<View>(R.id.llNoPosts)?.visibility == View.VISIBLE }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.llNoPosts, R.id.rvUserPosts).map { igtv()!!.findViewById<View>(it).visibility })
        assertEquals(app.getString(R.string.no_posts_available), igtv()!!.findViewById<TextView>(R.id.tvNoPosts).text.toString())
    }

    @Test
    fun batchDownloadWithRewardedAdThenDpThenOpen() {
        val profile = openProfile(loggedIn = true)
        profile.findViewById<View>(R.id.tvSavePosts).performClick()
        assertEquals("Cancel", text(profile, R.id.tvSavePosts))
        spin(10_000) { grid(profile, 0).adapter!!.itemCount == 6 }
        val saved = downloadTilesOneAndFour(profile, items(grid(profile, 0)), "...")
        assertEquals(setOf("https://www.instagram.com/p/Cimage01/", "https://www.instagram.com/p/Cimage02/"), saved.map { it.postUrl }.toSet())
        assertTrue(saved.all { it.platform == 1 && it.localPaths.size == 1 })
        assertEquals(setOf("Morning light #sun #city", "Old town"), saved.map { it.desc }.toSet())

        profile.findViewById<View>(R.id.tvViewDP).performClick()
        spin(20_000) { savedPosts().firstOrNull()?.postCategory == 3 }
        assertEquals("https://www.instagram.com/alice/", savedPosts().first().postUrl)

        // "Open" answers RESULT_OK; the paste screen that started the profile then shows the downloads.
        val started = shadowOf(home).nextStartedActivityForResult
        profile.findViewById<View>(R.id.btnOpen).performClick()
        assertTrue(profile.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(profile).resultCode)
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null)
        spin(500)
        assertEquals(R.id.downloadsFragment, nav.currentDestination?.id)
    }

    @Test
    fun scrollingLoadsNextPagesAndBatchStopsAtTwelve() {
        // dave has 15 posts and 13 IGTV; each request asks for 12.
        val profile = openProfile(loggedIn = true, code = "Cdpost01", name = "Dave Daily")
        spin(10_000) { grid(profile, 0).adapter!!.itemCount == 12 && grid(profile, 1).adapter?.itemCount == 12 }
        // Scrolled to its end, each grid asks for the page after end_cursor "12": every post once (a request
        // without the cursor would add the first 12 again).
        for ((page, total) in listOf(0 to 15, 1 to 13)) {
            val list = grid(profile, page)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 300)
            list.scrollBy(0, 100_000)
            spin(10_000) { list.adapter!!.itemCount > 12 }
            spin(500)
            assertEquals(total, list.adapter!!.itemCount)
        }
        // All 15 tiles tapped in select mode: the 13th and later are refused with a toast, and 12 are downloaded.
        profile.findViewById<View>(R.id.tvSavePosts).performClick()
        val before = savedPosts().size
        items(grid(profile, 0)).forEach { it.performClick() }
        assertEquals(12, profile.selectedPosts.size)
        assertEquals("You can download up to 12 items at once", ShadowToast.getTextOfLatestToast())
        profile.findViewById<View>(R.id.btnDownload).performClick()
        spin(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnWatchAd).performClick()
        spin(60_000) { text(profile, R.id.tvMediaCount) == "12 Posts Downloaded" }
        assertEquals("12 Posts Downloaded", text(profile, R.id.tvMediaCount))
        spin(3000) { savedPosts().size == before + 12 }
        assertEquals((1..12).map { "https://www.instagram.com/p/Cdpost%02d/".format(it) }.toSet(), savedPosts().take(12).map { it.postUrl }.toSet())
    }

    @Test
    fun sessionExpired403ClearsLoginAndEnds() {
        start(loggedIn = true)
        val paste = downloadRecent("https://www.instagram.com/p/Cimage01/")
        SharedPrefs.putString("COOKIES_INSTAGRAM", "ds_user_id=9")
        paste.bindingOrNull!!.postTitle.performClick()
        val profile = follow<UserProfileActivity>()
        spin(10_000) { profile.isFinishing }
        assertTrue(profile.isFinishing)
        assertFalse(SharedPrefs.getBoolean("LOGGED_IN_INSTA", true))
        assertEquals("Seems like your session has expired, you need to login to instagram again.", ShadowToast.getTextOfLatestToast())
    }
}
