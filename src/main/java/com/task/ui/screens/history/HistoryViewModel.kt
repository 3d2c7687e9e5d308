/*
 * Exposes tab history to observers as LiveData: creation starts collecting the repository's
 * history flow, and each emitted list is posted. The delete methods only call the repository, with
 * no direct change to the LiveData.
 */
package com.task.ui.screens.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvetec.roomdb.tabs.entity.TabHistoryModel
import app.repository.TabRepository
import app.ui.BaseViewModel
import kotlinx.coroutines.launch
import app.data.ContentRepository

class HistoryViewModel(
    private val tabsRepository: TabRepository,
    private val dataRepository: ContentRepository
) : BaseViewModel() {

    private val mutableTabsHistory = MutableLiveData<List<TabHistoryModel>>()

    val tabsHistory: LiveData<List<TabHistoryModel>> = mutableTabsHistory

    init {
        getAllTabsHistory()
    }

    private fun getAllTabsHistory() {
        viewModelScope.launch {
            // Collection runs inside viewModelScope, so it stops when the ViewModel is cleared.
            // postValue lets lists emitted on any thread reach observers.
            tabsRepository.getTabHistory().collect { list ->
                mutableTabsHistory.postValue(list)
            }
        }
    }

    fun deleteAllTabsHistory() {
        viewModelScope.launch {
            tabsRepository.clearTabHistory()
        }
    }

    fun deleteTabHistoryById(id: Long) {
        viewModelScope.launch {
            tabsRepository.deleteTabHistory(id = id)
        }
    }
}
