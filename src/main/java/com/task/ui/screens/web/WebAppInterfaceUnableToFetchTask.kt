/*
 * Runnable that shows an "unable to fetch" toast.
 */
package com.task.ui.screens.web

import free.all.video.downloader.video.downloader.R
import app.ads2.showToast

class WebAppInterfaceUnableToFetchTask(private val url: String, private val fragment: WebFragment) : Runnable {
    override fun run() {
        // A blank url gives no toast, and a detached fragment (null activity) is skipped as well.
        if (url.isNotBlank()) {
            fragment.activity?.let {
                it.showToast(fragment.getString(R.string.unable_to_fetch))
            }
        }
    }
}
