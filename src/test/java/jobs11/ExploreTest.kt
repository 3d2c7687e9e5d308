package jobs11

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.task.ui.component.downloads.DownloadRegistry
import com.task.ui.component.downloads.DownloadsFragment
import com.task.ui.component.downloads.SavedFragment
import com.task.ui.component.home.HomeActivity
import free.all.video.downloader.video.downloader.R
import network.StubServerTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.SharedPrefs

@RunWith(RobolectricTestRunner::class)
@Config(application = com.task.App::class)
class ExploreTest : StubServerTest() {
    @Test
    fun explore() {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = (home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.pasteLinkFragment, bundleOf("POST_URL" to "https://www.tiktok.com/@dancer/video/7001"))
        idleUntil { DownloadRegistry.downloads.isNotEmpty() }
        val t0 = System.currentTimeMillis()
        println("REG " + DownloadRegistry.downloads.keys)
        val main = Thread.currentThread()
        Thread { Thread.sleep(3000); println("STACK " + main.stackTrace.take(40).joinToString("\n")) }.start()
        nav.navigate(R.id.downloadsFragment)
        println("NAV t=" + (System.currentTimeMillis() - t0))
        shadowOf(Looper.getMainLooper()).idle()
        val df = home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as DownloadsFragment
        println("CHILD " + df.childFragmentManager.fragments)
        val saved = df.childFragmentManager.fragments.filterIsInstance<SavedFragment>().first()
        val rv = saved.requireView().findViewById<RecyclerView>(R.id.rvSavedView)
        println("ROWS " + rv.adapter?.itemCount + " children " + rv.childCount + " t=" + (System.currentTimeMillis() - t0) + " reg=" + DownloadRegistry.downloads.keys)
        idleUntil { DownloadRegistry.downloads.isEmpty() }
        println("DONE t=" + (System.currentTimeMillis() - t0) + " rows " + rv.adapter?.itemCount)
    }
}
