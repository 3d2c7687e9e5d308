/*
 * Keeps browser tab state in a view model: the tabs list sits in LiveData that starts as null, and
 * web pages are kept in a map keyed by Long id.
 */
package com.task.ui.screens.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.TabRepository
import app.ui.BaseViewModel
import com.calvetec.roomdb.tabs.entity.TabDetail
import com.task.model.WebPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrowserViewModel(
    private val tabsRepository: TabRepository
) : BaseViewModel() {



    private val mutableTabs = MutableLiveData<List<TabDetail>?>(null)
    private val tabs: LiveData<List<TabDetail>?> = mutableTabs

    /**
     * LinkedHashMap keeps pages in insertion order, so iterating over it follows the order in
     * which pages were added.
     */
    private val pagesById = LinkedHashMap<Long, WebPage>()

    init {
        refreshTabsList()
    }

    private fun refreshTabsList() {
        // Launched in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch(
            Dispatchers.Default
        ){


        }
    }













}
