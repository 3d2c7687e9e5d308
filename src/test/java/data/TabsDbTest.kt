package data

import android.app.Application
import app.database2.DatabaseProvider
import app.repository.TabRepository
import com.calvetec.roomdb.tabs.TabsDB
import com.calvetec.roomdb.tabs.entity.Tab
import com.calvetec.roomdb.tabs.entity.TabHistoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Tabs.db through DatabaseProvider and TabRepository, on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabsDbTest {
    private val db: TabsDB by lazy { DatabaseProvider.provideTabsDb(RuntimeEnvironment.getApplication()) }
    private val repo by lazy { TabRepository(DatabaseProvider.provideTabsItemDao(db), DatabaseProvider.provideTabsDao(db)) }

    @After
    fun close() = db.close()

    @Test
    fun tabsInsertedListedUpdatedAndRemoved() = runBlocking {
        val first = Tab(id = "t1", title = "One")
        repo.insertTab(first)
        repo.insertTab(Tab(id = "t2"))
        assertEquals(2, repo.getTabCount().first())
        withContext(Dispatchers.IO) {
            repo.updateTabTitle("t2", "Two")
            repo.removeTab(first)
        }
        val tabs = repo.getAllTabs().first()
        assertEquals(listOf("Two"), tabs.map { it.title })
        assertEquals("t2", tabs[0].lastPage?.id)
    }

    @Test
    fun historyInsertedListedAndCleared() = runBlocking {
        repo.saveTabHistory(TabHistoryModel(title = "A", url = "https://a.example/"))
        repo.saveTabHistory(TabHistoryModel(title = "B", url = "https://b.example/"))
        val history = repo.getTabHistory().first()
        assertEquals(listOf("B", "A"), history.map { it.title })
        repo.deleteTabHistory(history[0].id)
        assertEquals(listOf("A"), repo.getTabHistory().first().map { it.title })
        repo.clearTabHistory()
        assertEquals(0, repo.getTabHistory().first().size)
    }
}
