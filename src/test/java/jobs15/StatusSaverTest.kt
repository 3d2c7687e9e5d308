package jobs15

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.os.Environment
import android.os.Looper
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.model.StatusModel
import com.calvetec.whatsappdownloader.ui.NewWhatsAppActivity
import com.calvetec.whatsappdownloader.ui.SliderDialogFragment
import com.google.android.material.tabs.TabLayout
import com.task.App
import com.task.ui.component.home.HomeActivity
import com.task.ui.screens.web.WebFragment
import free.all.video.downloader.video.downloader.R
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
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StorageVolumeBuilder
import prefs.SharedPrefs
import weblinks.WebLinkAdapter
import java.io.File
import java.time.Duration

/** The status saver from the app's start: the browser's speed-dial entry, the folder grant, the statuses screen. */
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
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolumeBuilder("primary",
            Environment.getExternalStorageDirectory(), "Internal", android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED)
            .setIsPrimary(true).setIsEmulated(true).build())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.buildContentProvider(StatusFolder::class.java).create(ProviderInfo().apply {
            authority = StatusFolder.AUTHORITY; exported = true; grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS; writePermission = Manifest.permission.MANAGE_DOCUMENTS
        })
    }

    /** From the launcher to the browser's speed dial; taps its messaging entry, plays the folder picker, taps again. */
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
        val tapEntry = {
            val rv = dial!!
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 4000)
            val at = (rv.adapter as WebLinkAdapter).currentList.indexOfFirst { it.url.startsWith("https://web.whatsapp.com") }
            rv.findViewHolderForAdapterPosition(at)!!.itemView.performClick(); spin(300)
        }
        tapEntry()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        println("j15 dialog=" + shadowOf(ask).title + " toast=" + ShadowToast.getTextOfLatestToast())
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); spin(300)
        val picker = generateSequence { shadowOf(home).nextStartedActivityForResult }.onEach { println("j15 started " + it.intent + " " + it.requestCode) }.first { it.requestCode == 1012 }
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

    @Test
    fun openStatusSaver() {
        device("a.jpg", "b.mp4")
        val saver = openSaver()
        try { println("j15 q " + app.contentResolver.query(DocumentsContract.buildDocumentUriUsingTree(tree, "primary:${StatusFolder.STATUSES}"), null, null, null, null)?.count) } catch (e: Throwable) { println("j15 qe $e") }
        assertTrue(app.contentResolver.persistedUriPermissions.any { it.uri == tree && it.isReadPermission })
        assertTrue(!saver.isFinishing)
    }
}
