package jobs11

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.resources.AppConfig
import com.calvetec.roomdb.downloads.model.Post
import com.task.ui.component.downloads.DownloadOptionsSheet
import com.task.ui.component.viewPosts.ViewPostActivity
import free.all.video.downloader.video.downloader.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The options sheet of a downloaded post, opened from its row's menu on the downloads screen. */
@RunWith(RobolectricTestRunner::class)
class ItemOptionsTest : JobsBase() {
    private val link = "https://www.tiktok.com/@dancer/video/7001"

    private fun options(): View {
        completedPage.binding.rvSavedView.rows()[0].findViewById<View>(R.id.ivMenu).performClick()
        idle()
        return (completedPage.childFragmentManager.findFragmentByTag("ItemAction") as DownloadOptionsSheet).requireView()
    }

    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun openShareCopyRepostDelete() {
        start()
        downloadTikTok("7001")
        openDownloads(1)
        waitFor { completedPage.binding.rvSavedView.rows().size == 1 }
        val file = File(AppConfig.downloadPath(), completedPage.adapter.posts[0].localPaths[0])

        options().row(R.string.open).performClick(); idle()
        started().let {
            assertEquals(ViewPostActivity::class.java.name, it.component!!.className)
            assertEquals(link, it.getParcelableExtra<Post>("POST")!!.postUrl)
        }

        options().row(R.string.share).performClick(); idle()
        started().let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("video/mp4", it.type)
            val uri = it.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("free.all.video.downloader.video.downloader.provider", uri.authority)
            assertArrayEquals(file.readBytes(), app.contentResolver.openInputStream(uri)!!.readBytes())
        }

        options().row(R.string.copy_url).performClick(); idle()
        assertEquals(link, (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)

        // with Instagram installed, repost offers it the file through the media store
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.instagram.android"; name = "Main" } })
        options().row(R.string.repost).performClick(); idle()
        started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let {
            assertEquals("com.instagram.android", it.`package`)
            assertEquals("video/mp4", it.type)
            assertEquals("media", it.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        }
        // The row names the folder (DCIM), not a folder named after the file.
        assertEquals("DCIM/", media.rows.last().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))

        // delete, on a sheet the system rebuilt from its saved state
        val fm = completedPage.childFragmentManager
        options()
        val state = fm.saveFragmentInstanceState(fm.findFragmentByTag("ItemAction")!!)
        (fm.findFragmentByTag("ItemAction") as DownloadOptionsSheet).dismiss(); idle()
        val rebuilt = DownloadOptionsSheet().apply { setInitialSavedState(state) }
        rebuilt.show(fm, "ItemAction"); idle()
        rebuilt.requireView().row(R.string.delete).performClick(); idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(home.getString(R.string.delete_warning), dialog.findViewById<TextView>(R.id.tvDesc).text.toString())
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { completedPage.adapter.posts.isEmpty() }
        assertTrue(completedPage.adapter.posts.isEmpty())
        assertTrue(completedPage.binding.svEmptyLayout.isShown)
        assertFalse(file.exists())
    }
}
