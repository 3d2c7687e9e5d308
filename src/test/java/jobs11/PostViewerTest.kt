package jobs11

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.resources.AppConfig
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.task.ui.component.downloads.DownloadRegistry
import com.task.ui.component.collection.CollectionActivity
import com.task.ui.component.viewPosts.MediaPlayerFragment
import com.task.ui.component.viewPosts.ViewPostActivity
import free.all.video.downloader.video.downloader.R
import launch.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import prefs.SharedPrefs
import java.io.File

/** The post viewer: a saved carousel opened from the downloads screen, and a remote one opened from a saved collection. */
@RunWith(RobolectricTestRunner::class)
class PostViewerTest : JobsBase() {
    private lateinit var viewer: ViewPostActivity
    private fun page(i: Int): MediaPlayerFragment {
        viewer.binding.viewPager.currentItem = i
        idle()
        return viewer.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$i") as MediaPlayerFragment
    }
    private fun MediaPlayerFragment.player() = binding.videoView.player as SimpleExoPlayer
    private fun started() = shadowOf(app).nextStartedActivity
    private fun menu(item: Int) {
        viewer.binding.ivMore.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(item)) }
        idle()
    }
    private fun installInstagram() = shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android"),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.instagram.android"; name = "Main" } })

    @Test
    fun savedCarouselPagesPlayShareRepostCopyDelete() {
        SharedPrefs.putBoolean("LOGGED_IN_INSTA", true)
        SharedPrefs.putString("COOKIES_INSTAGRAM", "sessionid=s1; csrftoken=abc")
        start()
        nav.navigate(R.id.pasteLinkFragment, bundleOf("POST_URL" to "https://www.instagram.com/p/Ccarou01/"))
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.downloadButton) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.downloadButton).performClick()
        waitFor { DownloadRegistry.downloads.isNotEmpty() }
        waitFor { DownloadRegistry.downloads.isEmpty() }
        openDownloads(1)
        waitFor { completedPage.binding.rvSavedView.rows().size == 1 }
        completedPage.binding.rvSavedView.rows()[0].performClick()
        viewer = Launcher.launch(started()).first() as ViewPostActivity
        idle()
        val post = viewer.post
        val files = post.localPaths.map { File(AppConfig.downloadPath(), it) }

        assertEquals("1/3", viewer.binding.indicatorTv.text.toString())
        page(0).binding.let { waitFor { it.imageView.drawable is BitmapDrawable }; assertTrue(it.imageView.drawable is BitmapDrawable) }
        val video = page(1)
        assertEquals("2/3", viewer.binding.indicatorTv.text.toString())
        assertTrue(video.binding.videoView.isShown)
        assertEquals(files[1].path, video.player().mediaItem!!.uri.toString())
        val player = video.player()
        video.binding.expandVideo.performClick(); idle()
        ShadowDialog.getLatestDialog().let {
            assertTrue(it.isShowing)
            assertSame(player, (it.window!!.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).let { v -> (v as PlayerView).player })
            it.dismiss(); idle()
        }
        // Closing the full screen hands the player back to the page.
        assertSame(player, video.player())

        menu(2)
        assertEquals(post.postUrl, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(app.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast())
        menu(0)
        started().let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("video/*", it.type)
            assertEquals("media", it.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        }
        viewer.binding.ivWhatsapp.performClick()
        assertEquals("market://details?id=com.whatsapp", started().dataString)
        installInstagram()
        viewer.binding.ivRepost.performClick()
        assertEquals("com.instagram.android", started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.`package`)

        menu(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(viewer.isFinishing)
        waitFor { files.none { it.exists() } && completedPage.adapter.posts.isEmpty() }
        assertTrue(files.none { it.exists() })
        assertTrue(completedPage.adapter.posts.isEmpty())
    }

    @Test
    fun remotePostFromCollectionShowsMediaWithoutActions() {
        SharedPrefs.putBoolean("LOGGED_IN_INSTA", true)
        SharedPrefs.putString("COOKIES_INSTAGRAM", "sessionid=s1; ds_user_id=9")
        start()
        nav.navigate(R.id.pasteLinkFragment, bundleOf("POST_URL" to "https://www.instagram.com/alice/saved/saved/17880001/"))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val grid = (Launcher.launch(started()).first() as CollectionActivity).binding.collectionList
        waitFor { grid.rows().size == 4 }
        // the grid opens in selection mode: a long press leaves it, then a tap opens Ccarou01 (image, video, image)
        grid.rows()[2].performLongClick(); idle()
        grid.rows()[2].performClick()
        viewer = Launcher.launch(started()).first() as ViewPostActivity
        idle()
        assertTrue(viewer.intent.getBooleanExtra("isRemotePost", false))
        val media = viewer.post.localPaths
        assertTrue(media.all { it.startsWith(System.getProperty("stub.host")!!) })
        assertEquals("1/3", viewer.binding.indicatorTv.text.toString())
        assertEquals(app.getString(R.string.view_post), viewer.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        listOf(viewer.binding.ivInsta, viewer.binding.ivWhatsapp, viewer.binding.ivMore, viewer.binding.ivRepost).forEach { assertFalse(it.isShown) }
        page(0).binding.let { waitFor { it.imageView.drawable is BitmapDrawable }; assertTrue(it.imageView.drawable is BitmapDrawable) }
        assertEquals(media[1], page(1).player().mediaItem!!.uri.toString())
        assertEquals("2/3", viewer.binding.indicatorTv.text.toString())
    }
}
