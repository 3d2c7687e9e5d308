package jobs14

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.categories.CategoriesAdapter
import app.categories.CategoriesFragment
import app.database2.DatabaseProvider
import app.resources.AppConfig
import app.stories.RennoLinAdapter
import app.stories.StoriesFragment
import app.story.StoryDisplayFragment
import com.calvetec.roomdb.downloads.model.Post
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.rennoLin.RennoLinActivity
import com.task.ui.component.tools.ToolsFragment
import free.all.video.downloader.video.downloader.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import launch.Launcher
import network.StubServerTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import prefs.SharedPrefs
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Curated stories from the app's start: the tools screen's stories part (categories or one category's users, as the
 * remote config says), the viewer RennoLinActivity opened by tapping a user, and its download / share / repost.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.task.App::class, qualifiers = "w360dp-h640dp-xhdpi")
class CuratedStoriesTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val main get() = shadowOf(Looper.getMainLooper())

    // The remote config stand-in's values (res/xml/remote_config_defaults.xml); a test sets what the console would.
    @Suppress("UNCHECKED_CAST")
    private val remote = FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }
        .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
    private val defaults = HashMap(remote)

    @After
    fun restore() {
        remote.clear()
        remote.putAll(defaults)
        System.setProperty("stub.host", host)
    }

    private fun tools(): ToolsFragment {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        val home = Launcher.launch().last() as HomeActivity
        val nav = home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        nav.navController.navigate(R.id.toolsFragment)
        main.idle()
        return nav.childFragmentManager.primaryNavigationFragment as ToolsFragment
    }

    private fun ToolsFragment.curated() = childFragmentManager.findFragmentById(R.id.fcvRennoLin)
    private fun View.list(id: Int) = findViewById<RecyclerView>(id)
    private fun RecyclerView.users() = (adapter as RennoLinAdapter).currentList.map { it.user!!.fullName }
    private fun RecyclerView.storyCounts() = (adapter as RennoLinAdapter).currentList.map { it.stories!!.size }
    private fun RecyclerView.categories() = (adapter as CategoriesAdapter).currentList
    private val all = listOf("Stage Star", "Fast Runner", "Loud Band", "Far Away")

    @Test
    fun categoriesLoadCachedThenServerAndPickingOneShowsItsUsers() {
        remote["curated_category"] = "Categorised"
        val view = tools().curated()!!.also { assertTrue(it is CategoriesFragment) }.requireView()
        val categories = view.list(R.id.categoriesList)
        val users = view.list(R.id.storiesList)
        idleUntil { users.users().size == 4 }
        assertEquals(listOf("All", "celebs", "fashion", "music", "travel"), categories.categories().map { it.name })
        assertEquals(all, users.users())
        assertEquals(listOf(2, 1, 2, 1), users.storyCounts())

        categories.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.categoryName).performClick()
        idleUntil { users.users() == listOf("Loud Band") }
        assertEquals(listOf(false, false, false, true, false), categories.categories().map { it.isSelected })

        // Started again with the server out of reach: the cached categories and users show, and loading ends.
        System.setProperty("stub.host", "http://127.0.0.1:9")
        val offline = tools().curated()!!.requireView()
        val cachedUsers = offline.list(R.id.storiesList)
        idleUntil { cachedUsers.users().size == 4 && offline.list(R.id.categoriesList).categories().size == 5 &&
            offline.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals(listOf("All", "celebs", "fashion", "music", "travel"), offline.list(R.id.categoriesList).categories().map { it.name })
        assertEquals(all, cachedUsers.users())
        assertEquals(listOf(2, 1, 2, 1), cachedUsers.storyCounts())
    }

    @Test
    fun noServerAndNothingCachedEndsTheCategoriesLoading() {
        remote["curated_category"] = "Categorised"
        System.setProperty("stub.host", "http://127.0.0.1:9")
        val view = tools().curated()!!.requireView()
        idleUntil { view.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(emptyList<Any>(), view.list(R.id.categoriesList).categories())
    }

    @Test
    fun remoteConfigHidesTheStoriesOrPicksTheCategory() {
        remote["hide_curated"] = "true"
        val hidden = tools()
        assertEquals(View.GONE, hidden.requireView().findViewById<View>(R.id.fcvRennoLin).visibility)
        assertEquals(null, hidden.curated())

        remote["hide_curated"] = "false"
        remote["curated_category"] = "music"
        val music = tools().curated()!!
        assertTrue(music is StoriesFragment)
        val view = music.requireView()
        idleUntil { view.list(R.id.storiesList).users().isNotEmpty() }
        assertEquals("music stories", view.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(listOf("Loud Band"), view.list(R.id.storiesList).users())
    }

    // ---------------------------------------------------------------- the viewer

    /** Taps the user at [position] in the tools screen's stories (remote default "All") and follows the viewer. */
    private fun openViewer(position: Int): RennoLinActivity {
        val users = tools().curated()!!.requireView().list(R.id.storiesList)
        idleUntil { users.users().size == 4 }
        assertEquals(all, users.users())
        // Frames only when the clock moves, so a story segment runs for the time the test lets pass.
        ShadowChoreographer.setPaused(true)
        users.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        main.idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RennoLinActivity::class.java.name, intent.component!!.className)
        assertEquals(position, intent.getIntExtra("CURRENT_PAGE", -1))
        return (Launcher.launch(intent).single() as RennoLinActivity).also { frames(160) }
    }

    /** Waits for [done] while the viewer's clock creeps 1 ms a turn (a pending frame holds the main queue). */
    private fun await(done: () -> Boolean) = idleUntil { main.idleFor(Duration.ofMillis(1)); done() }
    private fun frames(ms: Long) = repeat((ms / 16).toInt()) { main.idleFor(Duration.ofMillis(16)) }

    /**
     * Lets the pager finish moving to its page. Robolectric draws no frames, and a drawn frame is where a ViewPager
     * calls computeScroll, so the test calls it as that frame would.
     */
    private fun RennoLinActivity.settle() {
        frames(600)
        repeat(2) { getViewPager().computeScroll() }
        frames(32)
    }

    private fun RennoLinActivity.shown() = supportFragmentManager.fragments
        .filterIsInstance<StoryDisplayFragment<*, *>>().single { it.isResumed }.requireView()
    /** (page, story index, title) of the story on screen. */
    private fun RennoLinActivity.at(): Triple<Int, Int, String> {
        val page = getViewPager().currentItem
        return Triple(page, storyIndexes.get(page, 0), shown().findViewById<TextView>(R.id.storyDisplayTitle).text.toString())
    }
    private fun RennoLinActivity.area(id: Int) = shown().findViewById<View>(id)

    /** One finger on the viewer's window through [points] (x to y), 48 ms a step; one point: a tap. */
    private fun RennoLinActivity.touch(vararg points: Pair<Float, Float>) {
        val down = SystemClock.uptimeMillis()
        val all = if (points.size == 1) listOf(points[0], points[0]) else points.toList()
        all.forEachIndexed { i, (x, y) ->
            if (i > 0) frames(48)
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == all.lastIndex) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        }
    }
    private val left = 100f to 600f
    private val right = 600f to 600f

    @Test
    fun viewerPlaysSegmentsAndFollowsTapsSwipesAndLongPress() {
        val viewer = openViewer(0)
        assertEquals(Triple(0, 0, "Stage Star"), viewer.at())
        assertEquals(View.VISIBLE, viewer.area(R.id.storyDisplayImage).visibility)
        frames(3800)
        assertEquals(0, viewer.at().second)
        frames(500)
        // The image's 4 s are over; the video's segment waits for the player (loading shown), then runs.
        assertEquals(Triple(0, 1, "Stage Star"), viewer.at())
        assertEquals(View.VISIBLE, viewer.area(R.id.storyDisplayVideo).visibility)
        idleUntil { frames(16); viewer.area(R.id.storyDisplayVideoProgress).visibility == View.GONE }
        assertEquals(Triple(0, 1, "Stage Star"), viewer.at())
        frames(4300)
        viewer.settle()
        assertEquals(1, viewer.at().first)
        assertEquals("Fast Runner", viewer.at().third)

        // A sideways swipe moves to the next user.
        viewer.touch(650f to 600f, 500f to 600f, 300f to 600f, 100f to 600f)
        viewer.settle()
        assertEquals(Triple(2, 0, "Loud Band"), viewer.at())

        // Right side: next story, then the next user from the last one; left side: back, then the previous user.
        viewer.touch(right)
        assertEquals(Triple(2, 1, "Loud Band"), viewer.at())
        viewer.touch(left)
        assertEquals(Triple(2, 0, "Loud Band"), viewer.at())
        viewer.touch(right)
        viewer.touch(right)
        viewer.settle()
        assertEquals(Triple(3, 0, "Far Away"), viewer.at())
        viewer.touch(left)
        viewer.settle()
        assertEquals(Triple(2, 1, "Loud Band"), viewer.at())

        // A long press holds the story (overlay faded) past its 4 s; letting go plays it on to the next user. (How soon
        // is not checked: Robolectric runs a view animation on its own frame count, which the pause's shifting of the
        // start time throws forward.)
        val down = SystemClock.uptimeMillis()
        viewer.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 600f, 600f, 0))
        frames(5000)
        Thread.sleep(300) // SwipeGestureListener tells a tap by the wall clock (under 200 ms), not the looper's
        assertEquals(Triple(2, 1, "Loud Band"), viewer.at())
        assertEquals(0f, viewer.area(R.id.storyDisplayOverlay).alpha)
        viewer.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 600f, 600f, 0))
        repeat(300) { if (viewer.getViewPager().currentItem == 2) frames(16) }
        viewer.settle()
        assertEquals(Triple(3, 0, "Far Away"), viewer.at())

        // Swiping up leaves the viewer open; swiping down closes it.
        viewer.touch(600f to 900f, 600f to 600f, 600f to 300f)
        assertFalse(viewer.isFinishing)
        viewer.touch(600f to 300f, 600f to 600f, 600f to 900f)
        assertTrue(viewer.isFinishing)
    }

    private fun posts(): List<Post> {
        val db = DatabaseProvider.providePostsDb(app)
        return runBlocking { db.getPostDao().getAllPosts().first() }.sortedBy { it.postId }.also { db.close() }
    }

    @Test
    fun downloadSavesTheCurrentStoryFromTheServerOrTheCache() {
        val viewer = openViewer(0)
        val image = "$host/media/cur2001_0.jpg?w=1080&h=1920"
        viewer.findViewById<View>(R.id.ivDownload).performClick()
        await { posts().size == 1 }
        val fetched = posts().single()
        assertEquals(listOf("https://instagram.com/stories/stage.star/200100/", "stage.star", "POST", 1),
            listOf(fetched.postUrl, fetched.userName, fetched.postType, fetched.platform))
        assertEquals(listOf(image), fetched.mediaUrls)
        assertTrue(fetched.localPaths.single().endsWith(".jpg"))
        assertTrue(URL(image).readBytes().contentEquals(File(AppConfig.downloadPath(), fetched.localPaths.single()).readBytes()))
        // Shared once downloaded, the saved file goes out through the chooser: it lies under external storage
        // (FileProvider's external-path), as the public Download folder does on a device.
        viewer.findViewById<View>(R.id.ivShare).performClick()
        await { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.toString()
        assertTrue(stream, stream.startsWith("content://free.all.video.downloader.video.downloader.provider/external/Download/"))
        assertTrue(stream, stream.endsWith("/" + fetched.localPaths.single()))

        // The video, once shared, lies in the stories folder: its download is a copy of that file.
        viewer.touch(right)
        assertEquals(Triple(0, 1, "Stage Star"), viewer.at())
        viewer.findViewById<View>(R.id.ivShare).performClick()
        await { shadowOf(app).peekNextStartedActivity() != null }
        val cached = File(AppConfig.storiesDir, "200101.mp4")
        assertTrue(URL("$host/media/cur2001_1.mp4?q=720").readBytes().contentEquals(cached.readBytes()))
        viewer.findViewById<View>(R.id.ivDownload).performClick()
        await { posts().size == 2 }
        val copied = posts().last()
        assertEquals(listOf("$host/media/cur2001_1.mp4?q=720"), copied.mediaUrls)
        assertTrue(copied.localPaths.single().endsWith(".mp4"))
        assertTrue(cached.readBytes().contentEquals(File(AppConfig.downloadPath(), copied.localPaths.single()).readBytes()))
    }

    @Test
    fun shareAndRepostTheCurrentStory() {
        val viewer = openViewer(2)
        viewer.findViewById<View>(R.id.ivShare).performClick()
        await { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = Uri.parse("content://free.all.video.downloader.video.downloader.provider/cache/stories/200300.jpg")
        assertEquals(listOf(Intent.ACTION_SEND, "image/*", uri), listOf(send.action, send.type, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.packageName))
        assertTrue(URL("$host/media/cur2003_0.jpg?w=1080&h=1920").readBytes().contentEquals(File(AppConfig.storiesDir, "200300.jpg").readBytes()))

        // Repost without Instagram: its store page.
        viewer.findViewById<View>(R.id.ivRepost).performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android")), listOf(store.action, store.data))

        // With Instagram installed: the story goes to it.
        val instagram = ComponentName("com.instagram.android", "com.instagram.android.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(instagram)
        shadowOf(app.packageManager).addIntentFilterForActivity(instagram,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        viewer.findViewById<View>(R.id.ivRepost).performClick()
        val repost = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_SEND, "com.instagram.android", uri),
            listOf(repost.action, repost.`package`, repost.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)))
    }
}
