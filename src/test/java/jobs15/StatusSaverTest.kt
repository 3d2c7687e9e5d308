package jobs15

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.os.Environment
import android.os.Looper
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.media.MediaShareHelper
import app.model.StatusModel
import com.calvetec.whatsappdownloader.ui.NewWhatsAppActivity
import com.calvetec.whatsappdownloader.ui.SliderDialogFragment
import com.calvetec.whatsappdownloader.ui.WaSliderActivity
import com.calvetec.whatsappdownloader.ui.WhatsappActivity
import com.google.android.material.tabs.TabLayout
import com.task.App
import com.task.ui.component.home.HomeActivity
import com.task.ui.screens.web.WebFragment
import free.all.video.downloader.video.downloader.R
import java.io.File
import java.time.Duration
import launch.Launcher
import network.StubServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StorageVolumeBuilder
import prefs.SharedPrefs
import weblinks.WebLinkAdapter

/** The status saver from the app's start: the browser's speed-dial entry, the folder grant, the statuses screen, saving, the viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StatusSaverTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val statuses get() = File(Environment.getExternalStorageDirectory(), StatusFolder.STATUSES)
    private val tree get() = DocumentsContract.buildTreeDocumentUri(StatusFolder.AUTHORITY, "primary:${StatusFolder.STATUSES}")

    private fun spin(ms: Long = 1000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10)
        }
    }

    /** The messaging app installed, storage read granted, its status folder holding [names] (oldest first). */
    private fun device(vararg names: String) {
        statuses.mkdirs()
        names.forEachIndexed { i, n -> File(statuses, n).apply { writeText("status $n") }.setLastModified(1_700_000_000_000 + i * 60_000L) }
        // their contents as the provider's files would read (its file descriptors can't be closed here: java.io not opened)
        names.forEach { n -> shadowOf(app.contentResolver).registerInputStreamSupplier(
            DocumentsContract.buildDocumentUriUsingTree(tree, "primary:${StatusFolder.STATUSES}/$n")) { File(statuses, n).inputStream() } }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val main = ComponentName("com.whatsapp", "com.whatsapp.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolumeBuilder("primary",
            Environment.getExternalStorageDirectory(), "Internal", android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED)
            .setIsPrimary(true).setIsEmulated(true).build())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.buildContentProvider(StatusFolder::class.java).create(ProviderInfo().apply {
            authority = StatusFolder.AUTHORITY; exported = true; grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS; writePermission = Manifest.permission.MANAGE_DOCUMENTS
        })
    }

    private fun RecyclerView.tap(at: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(at)!!.itemView.performClick(); spin(300)
    }

    /** From the launcher to the browser's speed dial; taps its messaging entry, grants the permissions, plays the folder picker, taps again. */
    private fun openSaver(): NewWhatsAppActivity {
        SharedPrefs.putBoolean("FIRST_TIME", false)
        val home = Launcher.launch().last() as HomeActivity
        val nav = home.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        var dial: RecyclerView? = null
        spin(20_000) {
            val web = nav.childFragmentManager.primaryNavigationFragment?.childFragmentManager
                ?.findFragmentById(R.id.webViewContainer) as? WebFragment
            dial = web?.view?.findViewById(R.id.rvWebLink); (dial?.adapter?.itemCount ?: 0) > 0
        }
        val tapEntry = { dial!!.tap((dial!!.adapter as WebLinkAdapter).currentList.indexOfFirst { it.url.startsWith("https://web.whatsapp.com") }) }
        // a new user: the entry asks for the media permissions first, and "allow" goes on to the folder request
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        tapEntry()
        val asked = shadowOf(home).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Allow Files Permission", shadowOf(ask).title)
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); spin(300)
        val picker = generateSequence { shadowOf(home).nextStartedActivityForResult }.first { it.requestCode == 1012 }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION))
        spin(1500)
        assertEquals(tree.toString(), SharedPrefs.getString("WAStatusDir", ""))
        while (shadowOf(app).nextStartedActivity != null) Unit // the picker's guide overlay
        tapEntry()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewWhatsAppActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(NewWhatsAppActivity::class.java, started).setup().get().also { spin(500) }
    }

    private fun NewWhatsAppActivity.grid() = findViewById<RecyclerView>(R.id.statusList)
    @Suppress("UNCHECKED_CAST")
    private fun NewWhatsAppActivity.shown(): List<String> = grid().adapter!!.let { a ->
        a.javaClass.getDeclaredField("items").apply { isAccessible = true }.get(a) as List<StatusModel>
    }.map { it.filePath.substringAfterLast("%2F") }
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.files() = adapter!!.let { a -> a.javaClass.getDeclaredField("files").apply { isAccessible = true }.get(a) as List<String> }

    /** WhatsappActivity started by Intent, as the module's caller would: nothing in the app starts it. */
    private fun whatsapp() = Robolectric.buildActivity(WhatsappActivity::class.java, Intent(app, WhatsappActivity::class.java))
        .setup().visible().get().also { spin(500) }
    private fun WhatsappActivity.list(tab: Int): RecyclerView {
        val pager = findViewById<ViewPager>(R.id.viewPager).apply { currentItem = tab }; spin(300)
        return (pager.adapter as WhatsappActivity.TabPagerAdapter).getItem(tab).requireView()
            .findViewById(if (tab == 0) R.id.statusRecycler else R.id.savedRecycler)
    }
    /** Taps item [at] of the Status (0) or Saved (1) list and opens the viewer it starts. */
    private fun WhatsappActivity.viewer(tab: Int, at: Int): WaSliderActivity {
        list(tab).tap(at)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WaSliderActivity::class.java.name, started.component!!.className)
        assertEquals(tab, started.getIntExtra("isStatus", -1))
        return Robolectric.buildActivity(WaSliderActivity::class.java, started).setup().visible().get().also { spin(300) }
    }
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); spin(300) }

    @Test
    fun openStatusSaver() {
        device("a.jpg", "b.mp4")
        val saver = openSaver()
        assertTrue(app.contentResolver.persistedUriPermissions.any { it.uri == tree && it.isReadPermission })
        assertTrue(!saver.isFinishing)
    }

    @Test
    fun statusTabsEmptyStateAndHelp() {
        device("a.jpg", "b.mp4", "c.png", "d.mp4")
        val saver = openSaver()
        assertEquals(listOf("c.png", "a.jpg"), saver.shown())
        saver.findViewById<TabLayout>(R.id.tabLayout).run { selectTab(getTabAt(1)) }
        assertEquals(listOf("d.mp4", "b.mp4"), saver.shown())
        saver.click(R.id.helpButton)
        val help = saver.supportFragmentManager.fragments.filterIsInstance<SliderDialogFragment>().single()
        assertTrue(help.dialog!!.isShowing)
        assertEquals(3, help.binding.vpTutorial.adapter!!.count)

        statuses.listFiles()!!.forEach { it.delete() }
        val empty = Robolectric.buildActivity(NewWhatsAppActivity::class.java, saver.intent).setup().get().also { spin(500) }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.emptyLayout).visibility)
        assertEquals(View.GONE, empty.grid().visibility)
        empty.click(R.id.openWhatsAppButton)
        assertEquals("com.whatsapp", shadowOf(app).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun saveStatusAndViewerActions() {
        device("a.jpg", "b.mp4")
        val saved = MediaShareHelper.statusDir.apply { deleteRecursively() }
        openSaver().grid().tap(0)
        val copy = File(saved, "a.jpg")
        assertEquals("status a.jpg", copy.readText())
        assertEquals("Status Saved Successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(copy.path in ShadowMediaScannerConnection.getSavedPaths())

        val wa = whatsapp()
        val status = wa.viewer(0, 0) // b.mp4, the newest status
        status.click(R.id.actionButton)
        val got = saved.listFiles()!!.single { it.name.endsWith(".mp4") }
        assertEquals("status b.mp4", got.readText())
        assertEquals("Status Saved Successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(got.path in ShadowMediaScannerConnection.getSavedPaths())
        status.click(R.id.shareButton)
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("video/mp4", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        status.click(R.id.saveButton) // repost: the interstitial closes at once, then the copy goes to the messaging app
        val repost = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, repost.action)
        assertEquals("com.whatsapp", repost.`package`)

        assertEquals(got.path, wa.list(1).files().first())
        val savedViewer = wa.viewer(1, 0)
        savedViewer.click(R.id.actionButton)
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); spin(300)
        assertTrue(!got.exists())
        assertEquals("File Deleted.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun whatsappStatusAndSavedTabs() {
        device("a.jpg", "b.mp4")
        val saved = MediaShareHelper.statusDir.apply { deleteRecursively(); mkdirs() }
        listOf("x.jpg", "y.mp4").forEachIndexed { i, n -> File(saved, n).apply { writeText(n) }.setLastModified(1_700_000_000_000 + i * 60_000L) }
        val wa = whatsapp()
        // no folder stored yet: the folder picker (request 998), answered with the status tree
        val picker = shadowOf(wa).nextStartedActivityForResult
        assertEquals(998, picker.requestCode)
        shadowOf(wa).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree)); spin(500)
        assertEquals(tree.toString(), SharedPrefs.getString("WAStatusDir", ""))
        assertEquals(listOf("Status", "Saved"), wa.findViewById<TabLayout>(R.id.tl_whatsapp).run { (0 until tabCount).map { getTabAt(it)!!.text.toString() } })
        assertEquals(listOf("b.mp4", "a.jpg"), wa.list(0).files().map { it.substringAfterLast("%2F") })
        assertEquals(listOf("y.mp4", "x.jpg"), wa.list(1).files().map { File(it).name })

        // A saved folder holding only a marker file shows the empty text.
        saved.listFiles()!!.forEach { it.delete() }
        File(saved, ".nomedia").createNewFile()
        val empty = whatsapp().list(1)
        assertEquals(View.VISIBLE, empty.rootView.findViewById<View>(R.id.savedEmptyText).visibility)
    }
}
