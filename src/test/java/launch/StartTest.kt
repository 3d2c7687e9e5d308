package launch

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.task.App
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.slider.SliderActivity
import free.all.video.downloader.video.downloader.R
import network.StubServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.SharedPrefs

/** issue 8: the app started from its launcher reaches onboarding on a first run, home with its start destination later. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartTest : StubServerTest() {
    @Test
    fun firstRunReachesOnboarding() {
        assertEquals(SliderActivity::class.java, Launcher.launch().last().javaClass)
    }

    @Test
    fun laterRunReachesHomeShowingBrowser() {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        SharedPrefs.putBoolean("STORAGE_PERM_GRANTED", true)
        val home = Launcher.launch().last()
        assertEquals(HomeActivity::class.java, home.javaClass)
        val host = (home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.browserFragment, host.navController.currentDestination?.id)
    }
}
