package jobs11

import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.task.ui.component.collection.CollectionActivity
import com.task.ui.component.downloads.DownloadRegistry
import com.task.ui.component.downloads.DownloadsActivity
import com.task.ui.component.downloads.DownloadsFragment
import com.task.ui.component.downloads.SavedFragment
import com.task.ui.component.home.HomeActivity
import free.all.video.downloader.video.downloader.R
import launch.Launcher
import network.StubServerTest
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.SharedPrefs
import java.time.Duration

/** The app started by the launcher (later run) on the stub server, behind [SlowProxy]; helpers to reach the downloads screen. */
@Config(application = com.task.App::class)
abstract class JobsBase : StubServerTest() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun slow() { System.setProperty("stub.host", SlowProxy.start(host)) }
    }

    lateinit var home: HomeActivity
    lateinit var media: MediaProvider

    /** The collection screen keeps its items statically: dropped between tests. */
    @Before @After
    fun dropCachedItems() {
        CollectionActivity.cachedItems = null
    }

    val app get() = home.application
    val nav: NavController
        get() = (home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
    val downloads get() = home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as DownloadsFragment
    val progressPage get() = downloads.childFragmentManager.findFragmentByTag("f0") as SavedFragment
    val completedPage get() = downloads.childFragmentManager.findFragmentByTag("f1") as DownloadsActivity

    /** Runs the main looper with its clock moved on, so frames and delayed posts run too. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    fun waitFor(done: () -> Boolean) = idleUntil { idle(); done() }
    fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }
    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /** The row of a sheet built in code, found by its label. */
    fun View.row(label: Int) = (this as ViewGroup).children.first { (it as TextView).text == home.getString(label) }

    fun start() {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        SlowProxy.delay = 0
        media = Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        home = Launcher.launch().last() as HomeActivity
        idle()
    }

    fun openDownloads(tab: Int) {
        nav.navigate(R.id.downloadsFragment)
        idle()
        downloads.binding.downloadTabs.getTabAt(tab)!!.view.performClick()
        idle()
    }

    /** Shares a TikTok link into the paste screen, as the app's link dialog does, and waits until its download runs. */
    fun pasteTikTok(id: String, running: Int = 1) {
        nav.navigate(R.id.pasteLinkFragment, bundleOf("POST_URL" to "https://www.tiktok.com/@dancer/video/$id"))
        idleUntil { DownloadRegistry.downloads.size == running }
    }

    fun downloadTikTok(id: String) {
        pasteTikTok(id)
        waitFor { DownloadRegistry.downloads.isEmpty() }
    }
}
