/*
 * Declares the callbacks a paste-link screen implements for errors, loading, paste success and
 * navigating back.
 */
package com.task.ui.screens.pasteLink

import app.ui.ActionListener

interface PasteLinkView : ActionListener {
    fun showError()
    fun showLoading()
    fun hideLoading()
    fun onPasteSuccess()
    fun navigateBack()
}
