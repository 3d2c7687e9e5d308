/*
 * WebView request predicate that answers false for every view and request.
 */
package com.task.ui.screens.web

import android.webkit.WebResourceRequest
import android.webkit.WebView

object WebFragmentRequestFilterK : (WebView, WebResourceRequest) -> Boolean {
    override fun invoke(p0: WebView, p1: WebResourceRequest): Boolean = false
}
