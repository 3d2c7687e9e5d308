package data

import android.app.Application
import app.di.DatabaseModule
import com.calvetec.rennolin.model.Category
import com.calvetec.rennolin.model.CuratedUser
import com.calvetec.rennolin.model.Story
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** RennoLin.db through DatabaseModule: users with their stories, categories, expiry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RennoLinDbTest {
    private fun story(userId: String, expiringAt: Long) = Story(userId = userId, caption = "", imageUrl = "i", videoUrl = "", thumbnailUrl = "", expiringAt = expiringAt)

    @Test
    fun usersStoriesAndCategoriesCached() {
        val db = DatabaseModule.createDatabase(RuntimeEnvironment.getApplication())
        // The DAOs block, and Room refuses the main thread: run them on a worker.
        runBlocking(Dispatchers.IO) {
            DatabaseModule.provideBookmarkDao(db).insertUsers(listOf(CuratedUser(0, "u1", "ann", "Ann", "p", "music"), CuratedUser(0, "u2", "bob", "Bob", "p", "sport")))
            DatabaseModule.provideStoryDao(db).insertStories(listOf(story("u1", 100), story("u1", 300), story("u2", 300)))
            DatabaseModule.provideViewDao(db).insertCategories(listOf(Category(name = "music"), Category(name = "music"), Category(name = "sport")))
            val dao = DatabaseModule.provideSyncDao(db)
            assertEquals(listOf("music", "sport"), dao.getCategories()!!.map { it.name })
            assertEquals(listOf(2, 1), dao.getStories()!!.map { it.stories!!.size })
            dao.updateTimestamp(200)
            val music = dao.getStoriesByCategory("music")!!
            assertEquals("ann", music.single().user!!.username)
            assertEquals(listOf(300L), music.single().stories!!.map { it.expiringAt })
            assertEquals(2, dao.getStoriesByCategories(listOf("music", "sport"))!!.size)
        }
        db.close()
    }
}
