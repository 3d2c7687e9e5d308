/*
 * Holds the two repositories and a loading flag that the web view screen can observe.
 */
package com.task.ui.component.webview

import androidx.lifecycle.MutableLiveData
import app.repository.TabRepository
import app.data.ContentRepository
import app.ui.BaseViewModel

class WebViewViewModel(private val tabsRepository: TabRepository, private val dataRepository: ContentRepository):
    BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
}
