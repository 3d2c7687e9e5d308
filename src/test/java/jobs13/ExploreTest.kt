package jobs13

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.task.ui.component.home.HomeActivity
import com.task.ui.screens.pasteLink.PasteLinkFragment
import free.all.video.downloader.video.downloader.R
import launch.Launcher
import network.StubServerTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import prefs.SharedPrefs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = com.task.App::class)
class ExploreTest : StubServerTest() {
    fun spin(n: Int = 20) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    @Test
    fun explore() {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        SharedPrefs.putBoolean("LOGGED_IN_INSTA", true)
        SharedPrefs.putString("COOKIES_INSTAGRAM", "sessionid=abc; ds_user_id=9")
        val home = Launcher.launch().last() as HomeActivity
        spin()
        val host = home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.pasteLinkFragment)
        spin()
        val paste = host.childFragmentManager.primaryNavigationFragment as PasteLinkFragment
        val b = paste.bindingOrNull!!
        b.pasteUrlInput.setText("https://www.instagram.com/p/Cimage01/")
        b.feedbackIcon.performClick()
        spin(100)
        val d = ShadowDialog.getLatestDialog()
        println("DIALOG " + d + " " + d.isShowing)
        d.findViewById<android.view.View>(R.id.downloadButton).performClick()
        spin(150)
        println("TITLE " + b.postTitle.text + " vis=" + b.recentDownloadedCard.visibility)
        b.postTitle.performClick()
        spin()
        println("NEXT " + shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
