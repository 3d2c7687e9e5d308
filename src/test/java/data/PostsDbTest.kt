package data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.data.ContentRepository
import app.database2.DatabaseProvider
import app.database2.RepositoryFactory
import app.profiles.model.RecentProfile
import com.calvetec.roomdb.downloads.PostsDB
import com.calvetec.roomdb.downloads.model.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Posts.db through DatabaseProvider and ContentRepository, on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostsDbTest {
    private val context = RuntimeEnvironment.getApplication()
    private var db: PostsDB? = null

    private fun repository(): ContentRepository {
        val postsDb = DatabaseProvider.providePostsDb(context).also { db = it }
        return RepositoryFactory().createRepository(
            DatabaseProvider.providePostsDao(postsDb), DatabaseProvider.provideProfilesDao(postsDb)
        )
    }

    @After
    fun close() {
        db?.close()
    }

    @Test
    fun postSavedListedNewestFirstAndDeleted() = runBlocking {
        val repo = repository()
        repo.insertPost(Post(postUrl = "old", dateSaved = 1000, mediaUrls = arrayListOf("m1", "m2")))
        repo.insertPost(Post(postUrl = "new", dateSaved = 2000, platform = 3))
        val posts = repo.allPosts.first()
        assertEquals(listOf("new", "old"), posts.map { it.postUrl })
        assertEquals(arrayListOf("m1", "m2"), posts[1].mediaUrls)
        assertEquals(3, posts[0].platform)
        assertEquals("new", repo.getRecentPosts().first()?.postUrl)
        repo.deletePost(posts[0])
        assertEquals(listOf("old"), repo.allPosts.first().map { it.postUrl })
    }

    @Test
    fun recentProfileReplacedOnSameUser() = runBlocking {
        val repo = repository()
        withContext(Dispatchers.IO) {
            repo.addRecentProfile(RecentProfile(0, "42", "Ann", "ann", null, true, false, null))
            repo.addRecentProfile(RecentProfile(0, "42", "Ann B", "ann.b", "pic", false, true, false))
            repo.addRecentProfile(RecentProfile(0, "7", "Bob", "bob", null, null, null, null))
        }
        val profiles = repo.getRecentProfiles().first()
        assertEquals(listOf("bob", "ann.b"), profiles.map { it.username })
        assertEquals("pic", profiles[1].profilePicUrl)
        assertEquals(false, profiles[1].isFollowing)
        assertNull(profiles[0].isPrivate)
    }

    @Test
    fun version1DatabaseMigratesKeepingRows() = runBlocking {
        // Version 1 as the migrations imply: DownloadedPosts without platform, no recent_profiles.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("Posts.db").apply { parentFile?.mkdirs() }, null).apply {
            execSQL("CREATE TABLE `DownloadedPosts` (`postId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postUrl` TEXT NOT NULL, `userName` TEXT NOT NULL, `postThumb` TEXT NOT NULL, `desc` TEXT NOT NULL, `mediaUrls` TEXT NOT NULL, `localPaths` TEXT NOT NULL, `hashTags` TEXT NOT NULL, `postCategory` INTEGER NOT NULL, `postType` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `dateSaved` INTEGER NOT NULL)")
            val insert = "INSERT INTO DownloadedPosts (postUrl, userName, postThumb, `desc`, mediaUrls, localPaths, hashTags, postCategory, postType, mimeType, dateSaved) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            execSQL(insert, arrayOf<Any>("p1", "ann", "", "", "[\"m\"]", "[\"a.jpg\"]", "[]", 1, "POST", "image/jpeg", 1000))
            execSQL(insert, arrayOf<Any>("p2", "bob", "", "", "[]", "[]", "[]", 3, "FILE", "video/mp4", 2000))
            version = 1
            close()
        }
        val repo = repository()
        val posts = repo.allPosts.first()
        assertEquals(listOf("p2", "p1"), posts.map { it.postUrl })
        assertEquals(listOf(3, 1), posts.map { it.platform })
        assertEquals(listOf(0, 1), posts.map { it.postCategory })
        assertEquals(arrayListOf("a.jpg"), posts[1].localPaths)
        withContext(Dispatchers.IO) { repo.addRecentProfile(RecentProfile(0, "1", "Ann", "ann", null, null, null, null)) }
        assertEquals(1, repo.getRecentProfiles().first().size)
    }
}
