package network

import app.download.DownloadListener
import app.download.MediaDownloader
import com.calvetec.roomdb.downloads.model.Post
import com.downloader.PRDownloader
import com.downloader.Progress
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DownloadTest : StubServerTest() {
    private val dir = File(RuntimeEnvironment.getApplication().filesDir, "downloads")
    private val video get() = "$host/media/Cvideo01_0.mp4?q=720"

    private open class Listener : DownloadListener() {
        var id = -1
        var last: Progress? = null
        var post: Post? = null
        var error: String? = null
        override fun onEnqueued(id: Int) { this.id = id }
        override fun onProgress(progress: Progress) { last = progress }
        override fun onMediaStarted(current: Int, total: Int) {}
        override fun onCompleted(post: Post) { this.post = post }
        override fun onError(message: String) { error = message }
    }

    private fun download(fileName: String, listener: Listener) =
        MediaDownloader(Post(postUrl = "https://www.instagram.com/p/Cvideo01/").apply { mediaUrls.add(video) },
            listener, dir.path, fileName).start()

    @Test
    fun downloadedFileArrivesWholeWithProgress() {
        val listener = Listener()
        download("clip.mp4", listener)
        idleUntil { listener.post != null || listener.error != null }
        val file = File(dir, "clip.mp4")
        assertNull(listener.error)
        assertEquals(listOf(file.path), listener.post!!.localPaths)
        assertArrayEquals(URL(video).readBytes(), file.readBytes())
        assertEquals(file.length(), listener.last!!.currentBytes)
        assertEquals(file.length(), listener.last!!.totalBytes)
    }

    @Test
    fun cancelledDownloadLeavesNoFile() {
        val listener = object : Listener() {
            override fun onProgress(progress: Progress) {
                if (last == null) PRDownloader.cancel(id)
                last = progress
            }
        }
        download("gone.mp4", listener)
        idleUntil { listener.last != null }
        Thread.sleep(500)
        idleUntil { true }
        assertTrue(listener.last!!.currentBytes < listener.last!!.totalBytes)
        assertFalse(File(dir, "gone.mp4").exists())
        assertFalse(File(dir, "gone.mp4.temp").exists())
        assertNull(listener.post)
        assertNull(listener.error)
    }
}
