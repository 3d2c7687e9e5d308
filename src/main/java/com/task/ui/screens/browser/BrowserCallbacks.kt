/*
 * Declares the operations a browser screen exposes to its callers; the two Job-returning methods
 * start asynchronous work that the caller can cancel or join.
 */
package com.task.ui.screens.browser

import androidx.annotation.MainThread
import kotlinx.coroutines.Job

interface BrowserCallbacks {
    fun addTabAsync(logo: String):Job
    fun openUrlAsync(title: String):Job
    fun onUrlChanged(url:String)
    fun onClose()
    fun onNewTab()

    @MainThread
    fun showError(string: String)

    @MainThread
    fun showMessage(string: String)
    fun onClearAll()
    fun onRefresh()
    fun onBack()
}
