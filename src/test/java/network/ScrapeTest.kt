package network

import app.ads2.Analytics
import app.download.MediaLinks
import app.download.PostMediaScraper
import app.download.ScrapeCallback
import com.android.volley.toolbox.Volley
import com.calvetec.roomdb.downloads.model.Post
import com.task.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.SharedPrefs

@RunWith(RobolectricTestRunner::class)
class ScrapeTest : StubServerTest() {
    private class Scraped : ScrapeCallback() {
        var post: Post? = null
        var error: String? = null
        override fun onScrapingCompleted(post: Post, mediaLinks: MediaLinks?) { this.post = post }
        override fun onScrapingFailed(message: String) { error = message }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        SharedPrefs.init(app)
        Analytics.init(app)
        SharedPrefs.putString("COOKIES_INSTAGRAM", "csrftoken=abc")
        App.volleyRequestQueue = Volley.newRequestQueue(app)
    }

    private fun scrape(link: String): Scraped {
        val scraped = Scraped()
        runBlocking { PostMediaScraper(Post(postUrl = link, postCategory = 1, platform = 1), false, scraped).scrape() }
        idleUntil { scraped.post != null || scraped.error != null }
        return scraped
    }

    @Test
    fun postLinksGiveTheirMediaUrls() {
        assertEquals(listOf("$host/media/Cimage01_0.jpg?w=1080&h=1080"),
            scrape("https://www.instagram.com/p/Cimage01/").post!!.mediaUrls)
        assertEquals(listOf("$host/media/Cvideo01_0.mp4?q=720"),
            scrape("https://www.instagram.com/p/Cvideo01/?igshid=x").post!!.mediaUrls)
        val carousel = scrape("https://www.instagram.com/p/Ccarou01/").post!!
        assertEquals(listOf("$host/media/Ccarou01_0.jpg?w=1080&h=1080", "$host/media/Ccarou01_1.mp4?q=720",
            "$host/media/Ccarou01_2.jpg?w=1080&h=1080"), carousel.mediaUrls)
        assertEquals("alice", carousel.userName)
    }

    @Test
    fun unknownOrBadLinksReachTheFailureCallback() {
        scrape("https://www.instagram.com/p/Cmissing/").let { assertNull(it.post); assertNotNull(it.error) }
        scrape("https://example.com/not/a/post").let { assertNull(it.post); assertNotNull(it.error) }
    }
}
