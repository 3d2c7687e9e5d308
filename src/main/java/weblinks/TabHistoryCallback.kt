package weblinks

import com.calvetec.roomdb.tabs.entity.TabHistoryModel

/**
 * Actions on one row of the browsing history.
 */
interface TabHistoryCallback {
    fun onTabUrlSelected(url: String)

    /** Deletes the row. */
    fun onTabHistoryAdded(item: TabHistoryModel)
    fun showItemActions(historyItem: TabHistoryModel, position: Int)
}
