package jobs9

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.task.App
import com.task.ui.component.home.ExitBottomSheet
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.permission.PermGuideOverlayActivity
import com.task.ui.component.permission.PermissionActivity
import com.task.ui.component.slider.SliderActivity
import com.task.ui.screens.browser.BrowserFragment
import com.task.ui.screens.menu.MenuBottomSheetFragment
import com.task.ui.screens.web.WebFragment
import free.all.video.downloader.video.downloader.R
import launch.Launcher
import network.StubServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StorageVolumeBuilder
import prefs.SharedPrefs
import java.time.Duration

/** issue 9: first run, onboarding, storage permission, home navigation, exit, offer and update, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartJobsTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    private fun click(view: View) { idle(); assertTrue(view.performClick()); idle() }
    private fun next(): Intent? = shadowOf(app).nextStartedActivity
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) { check(System.currentTimeMillis() < end) { "timed out" }; idle(); Thread.sleep(10) }
    }

    private fun home(): HomeActivity {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        return Launcher.launch().last() as HomeActivity
    }

    private fun HomeActivity.navHost() = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
    private fun HomeActivity.screen(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment
    private fun HomeActivity.destination() = navHost().navController.currentDestination?.id
    private fun HomeActivity.web() = (screen() as? BrowserFragment)?.childFragmentManager
        ?.findFragmentById(R.id.webViewContainer)?.takeIf { it.view != null } as? WebFragment

    private fun shown() = ShadowDialog.getShownDialogs().filter { it.isShowing }
    private fun tutorialSheet() = shown().filterIsInstance<BottomSheetDialog>().singleOrNull { it.findViewById<View>(R.id.btnView) != null }
    private fun offer() = shown().singleOrNull { it.findViewById<View>(R.id.upgradeToPro) != null }

    @Test
    fun firstRunSliderLeadsHomeWithTheTutorialSheet() {
        val slider = Launcher.launch().last() as SliderActivity
        assertTrue(slider.intent.getBooleanExtra("FIRST_TIME", false))
        assertFalse(SharedPrefs.getBoolean("FIRST_TIME", true))
        val b = slider.binding
        // This flavor (neither base nor lite) shows 4 pages on first run: next walks them, the last gives "got it".
        assertEquals(4, b.vpTutorial.adapter!!.count)
        assertEquals(View.VISIBLE, b.wormDotsIndicator.visibility)
        repeat(3) { click(b.btnNext) }
        assertEquals(3, b.vpTutorial.currentItem)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(b.btnGotIt, b.btnNext, b.wormDotsIndicator).map { it.visibility })
        click(b.btnGotIt)
        assertTrue(slider.isFinishing)
        // SDK 35 skips the permission screen; home is asked to show the how-to sheet.
        val homeIntent = next()!!
        assertEquals(HomeActivity::class.java.name, homeIntent.component!!.className)
        assertTrue(homeIntent.getBooleanExtra("SHOW_TUTORIAL", false))
        val home = Launcher.launch(homeIntent).last() as HomeActivity
        val sheet = tutorialSheet()!!
        // "View" reopens the slider as a repeat visit: 3 pages, and "got it" only closes it.
        click(sheet.findViewById<View>(R.id.btnView)!!)
        assertFalse(sheet.isShowing)
        val again = Launcher.launch(next()!!).last() as SliderActivity
        assertEquals(3, again.binding.vpTutorial.adapter!!.count)
        again.binding.vpTutorial.currentItem = 2
        click(again.binding.btnGotIt)
        assertTrue(again.isFinishing)
        assertNull(next())
        assertFalse(home.isFinishing)
    }

    /** The screen the slider starts below Android 13 (SDK 35 skips it, so it is started as the slider starts it). */
    private fun permissionScreen(): PermissionActivity = Launcher.launch(Intent(app, PermissionActivity::class.java)
        .putExtra("FIRST_TIME", true).putExtra("POST_URL", "https://www.tiktok.com/@dancer/video/7001")
        .putExtra("SHOW_TUTORIAL", true)).single() as PermissionActivity

    /** Clicks "grant" and answers the system's request as the user does. */
    private fun PermissionActivity.answer(result: Int) {
        click(binding.btnGrantAccess)
        val asked = shadowOf(this).lastRequestedPermission
        assertEquals(101, asked.requestCode)
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        shadowOf(app).clearNextStartedActivities() // the system's permission prompt
        onRequestPermissionsResult(101, asked.requestedPermissions, intArrayOf(result))
        idle()
    }

    @Test
    fun permissionGrantGoesHomeDenyOffersSettings() {
        val denied = permissionScreen()
        denied.answer(PackageManager.PERMISSION_DENIED)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Permission Needed", shadowOf(dialog).title)
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        val settings = next()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
        assertFalse(denied.isFinishing)
        assertFalse(SharedPrefs.getBoolean("STORAGE_PERM_GRANTED", false))

        val granted = permissionScreen()
        granted.answer(PackageManager.PERMISSION_GRANTED)
        assertTrue(SharedPrefs.getBoolean("STORAGE_PERM_GRANTED", false))
        assertTrue(granted.isFinishing)
        val home = Launcher.launch(next()!!).last() as HomeActivity
        assertTrue(home.intent.getBooleanExtra("SHOW_TUTORIAL", false))
        assertTrue(tutorialSheet()!!.isShowing)
        // The shared link came along: home offers it for download.
        assertTrue(home.supportFragmentManager.findFragmentByTag("detect_link_tag") is DialogFragment)
    }

    @Test
    fun whatsAppFolderAccessOpensAndClosesTheGuide() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolumeBuilder("primary",
            Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build())
        val home = home()
        until { home.web() != null }
        val dial = home.web()!!.bindingOrNull!!.includedToolbar.speedDialList
        dial.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        dial.layout(0, 0, 1080, 4000)
        click(dial.findViewHolderForAdapterPosition(4)!!.itemView) // WhatsApp
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Allow Files Permission", shadowOf(ask).title)
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE))
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(1012, picker.requestCode)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = generateSequence { next() }.toList() // latest first: the guide, over the folder picker
        assertEquals(listOf(null, picker.intent.action), started.map { it.action })
        val guide = Launcher.launch(started.first()).single() as PermGuideOverlayActivity
        click(guide.binding.closeGuideButton)
        assertTrue(guide.isFinishing)
        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses")
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(folder))
        assertEquals(folder.toString(), SharedPrefs.getString("WAStatusDir"))
    }

    @Test
    fun homeNavigationReachesEachScreenAndBack() {
        val home = home()
        until { home.web() != null }
        val browser = home.screen() as BrowserFragment
        fun back() { home.onBackPressedDispatcher.onBackPressed(); idle(); assertEquals(R.id.browserFragment, home.destination()) }
        click(browser.binding.bottomContainer)
        assertEquals(R.id.tabsFragment, home.destination()); back()
        click(browser.binding.toolbarLayout.clearImage)
        assertEquals(R.id.downloadsFragment, home.destination()); back()
        click(home.web()!!.bindingOrNull!!.includedToolbar.clCopyPasteUrl)
        assertEquals(R.id.pasteLinkFragment, home.destination()); back()
        // The menu sheet opens and back on it closes it (its rows: jobs16.MenuJobsTest).
        click(browser.binding.topRightContainer)
        assertEquals(R.id.menuBottomSheetFragment, home.destination())
        home.navHost().childFragmentManager.fragments.filterIsInstance<MenuBottomSheetFragment>().single().requireDialog().onBackPressed()
        idle(); assertEquals(R.id.browserFragment, home.destination())
    }

    /** In a sandbox of its own ([Config.instrumentedPackages] names no class): the night mode it sets is app-wide. */
    @Test
    @Config(instrumentedPackages = ["jobs9.own.sandbox"])
    fun storedDarkModeIsAppliedAtStart() {
        SharedPrefs.putBoolean("dark_mode", true)
        (app as App).onCreate() // the next start of the app reads the stored flag
        val home = home()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, home.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun backAtRootOpensTheExitSheetDismissOrExit() {
        val home = home()
        until { home.web() != null }
        idle() // the engine reports the empty home page the app loads: the web view has nothing to go back to
        fun backToSheet(): ExitBottomSheet {
            home.onBackPressedDispatcher.onBackPressed(); idle()
            return (home.supportFragmentManager.findFragmentByTag("ExitBottomSheet") as ExitBottomSheet).also { assertTrue(it.dialog!!.isShowing) }
        }
        val sheet = backToSheet()
        click(sheet.requireView().findViewById<View>(R.id.dismissButton))
        assertNull(home.supportFragmentManager.findFragmentByTag("ExitBottomSheet"))
        assertFalse(home.isFinishing)
        click(backToSheet().requireView().findViewById<View>(R.id.exitButton))
        assertTrue(home.isFinishing)
    }

    @Test
    fun introOfferAndUpdateCheckLeaveHomeUsable() {
        val home = home()
        // Session 1 of this flavor shows the offer and starts its window; the update stand-in answers "no update".
        val offer = offer()!!
        assertTrue(SharedPrefs.getLong("offer_shown_timestamp", -1L) > 0)
        assertEquals(R.id.browserFragment, home.destination())
        assertEquals(Lifecycle.State.RESUMED, home.lifecycle.currentState)
        until { home.web() != null }
        click(offer.findViewById<View>(R.id.ivClose)!!)
        assertFalse(offer.isShowing)
        // Session 2 is inside the window but not a 5th session: no offer.
        Launcher.launch(Intent(app, HomeActivity::class.java))
        assertEquals(2, SharedPrefs.get("sessionCount")) // an Int, as the offer and the rating sheet read it
        assertNull(offer())
    }
}
