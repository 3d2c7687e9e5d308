package jobs10

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.task.App
import com.task.ui.component.home.HomeActivity
import com.task.ui.screens.pasteLink.PasteLinkFragment
import free.all.video.downloader.video.downloader.R
import launch.Launcher
import network.StubServerTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.SharedPrefs
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PasteLinkTest : StubServerTest() {
    private fun home(): HomeActivity {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        SharedPrefs.putBoolean("STORAGE_PERM_GRANTED", true)
        return Launcher.launch().last() as HomeActivity
    }

    private fun current(home: HomeActivity) =
        (home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun explore() {
        SharedPrefs.putBoolean("LOGGED_IN_INSTA", true)
        SharedPrefs.putString("COOKIES_INSTAGRAM", "sessionid=s1; csrftoken=abc")
        val home = home()
        home.findViewById<View>(R.id.clCopyPasteUrl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val paste = current(home) as PasteLinkFragment
        paste.binding.pasteUrlInput.setText("https://www.instagram.com/p/Cvideo01/")
        paste.binding.feedbackIcon.performClick()
        val before = ShadowDialog.getLatestDialog()
        idleUntil { ShadowDialog.getLatestDialog() !== before }
        val d = ShadowDialog.getLatestDialog()
        println("DIALOG $d strip=" + home.binding.downloadStatusText.text)
        d.findViewById<View>(R.id.container720).performClick()
        d.findViewById<View>(R.id.downloadButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("STRIP " + home.binding.downloadStatusText.text + " vis=" + home.binding.downloadCard.visibility)
        idleUntil { home.binding.downloadStatusText.text == home.getString(R.string.downloaded) }
        println("STRIP " + home.binding.downloadStatusText.text + " toast=" + ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        println("RECENT " + paste.binding.postTitle.text + " vis=" + paste.binding.recentDownloadedCard.visibility)
    }
}
