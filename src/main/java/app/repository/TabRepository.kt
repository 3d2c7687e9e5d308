/*
 * A thin layer over two DAOs that forwards each call unchanged. Tab rows go through TabDao and tab
 * history entries go through HistoryDao. Reads are returned as Flows straight from the DAOs, so
 * callers collect them to see the data.
 */
package app.repository

import app.tabs.db.HistoryDao
import app.tabs.db.TabDao
import com.calvetec.roomdb.tabs.entity.Tab
import com.calvetec.roomdb.tabs.entity.TabHistoryModel
import kotlinx.coroutines.flow.Flow

class TabRepository(
    private val tabsDao: TabDao,
    private val tabHistoryDao: HistoryDao
) {
    /**
     * The plain, non-suspend methods do no thread switching of their own, so each DAO call runs on
     * whichever thread calls the method.
     */
    fun saveTab(tab: Tab) {
        tabsDao.update(tab)
    }

    suspend fun insertTab(tab: Tab): Long {
        return tabsDao.insert(tab)
    }

    fun removeTab(tab: Tab) {
        tabsDao.delete(tab)
    }

    fun getAllTabs(): Flow<List<Tab>> {
        return tabsDao.getAll()
    }

    fun updateTabLogo(tabId: String, logo: String) {
        tabsDao.updateLogo(tabId, logo)
    }

    fun updateTabImage(tabId: String, image: String) {
        tabsDao.updateImage(tabId, image)
    }

    fun updateTabTitle(tabId: String, title: String) {
        tabsDao.updateTitle(tabId, title)
    }

    fun getTabCount(): Flow<Int> {
        return tabsDao.count2()
    }

    suspend fun saveTabHistory(tabHistoryModel: TabHistoryModel) {
        tabHistoryDao.insert(tabHistoryModel)
    }

    fun getTabHistory(): Flow<List<TabHistoryModel>> {
        return tabHistoryDao.getAllFlow()
    }

    suspend fun clearTabHistory() {
        tabHistoryDao.deleteAll()
    }

    suspend fun deleteTabHistory(id: Long) {
        tabHistoryDao.deleteById(id)
    }



}
