/*
 * Keeps the browser's tab list in memory as LiveData, mirrored from the repository's tab flow, and
 * tracks which tab is current. refreshTabsList starts at construction and reposts each emitted
 * list with isCurrent set from currentTabId. getTabOrNew marks the requested tab current or
 * creates and inserts a new one, and removeTab picks the next current id before deleting. Page,
 * title, logo and thumbnail updates change the in-memory Tab, then write through the repository on
 * the IO dispatcher, while WebFragment instances are cached per tab id so a tab reuses its
 * fragment.
 */
package com.task.ui.component.tabs

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import com.calvetec.roomdb.tabs.entity.Tab
import com.calvetec.roomdb.tabs.entity.TabHistoryModel
import com.task.ui.screens.web.WebFragment
import extensions.listValue
import extensions.sizeOf
import extensions.updateValue
import app.page.Page
import app.page.PageType
import prefs.SharedPrefs
import app.repository.TabRepository
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TabsViewModel(
    private val application: Application,
    private val tabsRepository: TabRepository,
    private val sharedPrefs: SharedPrefs
) : BaseViewModel() {

    /**
     * Set through setCurrentTabId; refreshTabsList uses it to mark isCurrent, and getLastPageId
     * prefers it over the stored last page.
     */
    private var currentTabId: String? = null

    /**
     * Starts as null so getTabOrNew can tell "not loaded yet" apart from an empty list; the public
     * cast hides that nullability from observers.
     */
    private val tabsData = MutableLiveData<List<Tab>?>(null)
    val tabs: LiveData<List<Tab>> = tabsData as LiveData<List<Tab>>

    private val tabsCountData = MutableLiveData<Int?>(null)
    val tabsCountLiveData: LiveData<Int> = tabsCountData as LiveData<Int>

    /**
     * Filled lazily by getFragment and emptied per tab by removeTab.
     */
    private val fragments = linkedMapOf<String, WebFragment>()

    private var lastPage: String = SharedPrefs.getOfflineData("last_page") ?: ""

    init {
        refreshTabsList()
    }

    /**
     * Each call starts another collector that keeps posting counts until the view model's scope is
     * cancelled.
     */
    fun getTabsCount() = viewModelScope.launch(Dispatchers.IO) {
        tabsRepository.getTabCount().collect {
            tabsCountData.postValue(it)
        }
    }

    private fun Context.saveBitmapToCache(
        result: Bitmap,
        tabId: String
    ): File {
        // The thumbnail goes to cacheDir/tabsImage/<tabId>.jpg, and an older file for the same tab
        // is deleted first so it is replaced, written as JPEG at quality 90.
        val dir = File(cacheDir, "tabsImage")
        dir.mkdirs()
        val fileName = "$tabId.jpg"
        val file = File(dir, fileName)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        val fOut = FileOutputStream(file)
        result.compress(Bitmap.CompressFormat.JPEG, 90, fOut)
        fOut.flush()
        fOut.close()
        return file
    }


    suspend fun getTabOrNew(tabId: String?, url: String? = null, isFirstLaunch: Boolean? = false) : Tab {
        if (isFirstLaunch == true) {
            // Polls every 100 ms until refreshTabsList has posted its first list, so an existing
            // tab can be matched instead of a new one being created.
            while (tabsData.value == null) delay(100)
        }
        val tempTabs = tabsData.listValue().toMutableList()
        var matchingTab: Tab? = null
        // Sets isCurrent on the tab whose id matches case-insensitively and clears it on all
        // others; if several match, the last one becomes matchingTab.
        tempTabs.forEach { tab ->
            tab.isCurrent = tab.id.equals(tabId, ignoreCase = true)
            if (tab.isCurrent) {
                matchingTab = tab
            }
        }
        if (matchingTab == null){
            val newTab = Tab(isCurrent = true).apply {
                // The home page takes the tab's own id, which is how updatePage later finds this
                // tab by page.id.
                lastPage = Page(id, "", url ?: "", type = PageType.HOME)
            }
            // addTab only launches the insert, so the new tab joins the local list at once while
            // the database write runs in the background.
            addTab(newTab)
            tempTabs.add(newTab)
            matchingTab = newTab
        }
        tabsData.updateValue(tempTabs)
        return matchingTab!!
    }

    fun getFragment(tab: Tab) =
        fragments[tab.id] ?: WebFragment.newInstance(tab.lastPage ?: Page(tab.id)).also {
            fragments[tab.id] = it
        }

    fun getLastPageId(): String {
        return currentTabId ?: lastPage
    }

    private suspend fun addTab(tab: Tab) = viewModelScope.launch(Dispatchers.IO) {
        tabsRepository.insertTab(tab)
    }

    fun removeTab(tab: Tab, index: Int, moveBack: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        // tabsData still holds the tab being removed; with [A,B,C], removing current C at index 2
        // picks B, removing current A at index 0 picks C, and with a single tab moveBack runs and
        // that tab's id stays current.
        if (tab.isCurrent){
            // Pick the tab that becomes current once this one is removed
            val currentTabs = tabsData.listValue().takeIf { it.isNotEmpty() }
            if (currentTabs != null) {
                if (currentTabs.lastIndex == 0) {
                    moveBack()
                    setCurrentTabId(currentTabs[0].id)
                }
                else if (index == currentTabs.lastIndex) {
                    setCurrentTabId(currentTabs[currentTabs.lastIndex - 1].id)
                }
                else {
                    setCurrentTabId(currentTabs[currentTabs.lastIndex].id)
                }
            }
        }
        tabsRepository.removeTab(tab)
        // The fragment cache is changed on viewModelScope's main dispatcher rather than on IO.
        viewModelScope.launch { fragments.remove(tab.id) }
    }

    fun setCurrentTabId(id: String){
        currentTabId = id
    }

    fun saveLastPage(value: String) {
        SharedPrefs.saveOfflineData("last_page", value)
    }

    fun updatePage(page: Page, byteArray: ByteArray?) = viewModelScope.launch(Dispatchers.IO) {
        // A null array counts as 0.0, so bytes are cleared; otherwise bytes are kept only when
        // sizeOf reports below 1.0.
        val size = byteArray?.sizeOf() ?: 0.0
        if (size < 1.0) {
            page.bytes = byteArray
        }
        val pageData = tabsData.listValue().firstOrNull { it.id == page.id }
        pageData?.lastPage = page
        // A blank page is shown as "Home" and keeps no bytes.
        if (page.url == "about:blank") {
            pageData?.apply {
                title = "Home"
                page.bytes = null
            }
        }
        if (pageData != null){
            println("updatePage = pageData : ${pageData.lastPage}")
            updateTab(pageData)
        }
    }

    private fun updateTab(tab: Tab) = viewModelScope.launch(Dispatchers.IO) {
        tabsRepository.saveTab(tab)
    }

    fun updateTabImage(
        tab: Tab,
        bitmap: Bitmap?
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (bitmap == null) return@launch
        // Only tabs still in the list get a thumbnail; for unknown tabs and failed writes the
        // bitmap is recycled.
        val pageData = tabs.listValue().firstOrNull { it.id == tab.id }
        if (pageData == null) {
            bitmap.recycle()
            return@launch
        }
        val file = try {
            application.saveBitmapToCache(bitmap, tab.id)
        } catch (ex: Exception) {
            ex.printStackTrace()
            bitmap.recycle()
            return@launch
        }
        pageData.image = file.absolutePath
        tabsRepository.updateTabImage(pageData.id, pageData.image)
    }

    fun updateTabLogo(
        tab: Tab,
        logo: String
    ) = viewModelScope.launch(Dispatchers.IO) {
        tab.logo = logo
        tabsRepository.updateTabLogo(tab.id, logo)
    }

    fun updateTabTitle(
        tab: Tab,
        title: String
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Same "about:blank" to "Home" mapping as in updatePage.
        if (title == "about:blank") {
            tab.title = "Home"
        } else {
            tab.title = title
        }
        tabsRepository.updateTabTitle(tab.id, tab.title)
    }

    /**
     * Unlike the other writes, this runs on viewModelScope's main dispatcher.
     */
    fun insertTabHistory(tabHistoryModel: TabHistoryModel) = viewModelScope.launch {
        tabsRepository.saveTabHistory(tabHistoryModel)
    }


    private fun refreshTabsList() {
        viewModelScope.launch(Dispatchers.IO) {
            tabsRepository.getAllTabs().collect {
                // isCurrent is recomputed on every emission, so flags set by getTabOrNew are
                // replaced whenever the repository emits.
                it.forEach { tabs ->
                    tabs.isCurrent = tabs.id == currentTabId
                }
                tabsData.postValue(it)
            }
        }
    }
}
