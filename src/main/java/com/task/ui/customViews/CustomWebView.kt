package com.task.ui.customViews

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * The browser's WebView, made on the application context. With no activity to pick files from,
 * a page's file chooser is answered with no file, so the page can ask again.
 */
class CustomWebView(context: Context) : WebView(context) {

    fun showFileChooser(callback: ValueCallback<Array<Uri>>, allowMultiple: Boolean) {
        callback.onReceiveValue(null)
    }
}
