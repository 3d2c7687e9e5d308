/*
 * Runnable that, when run, starts a post download through HomeActivity.startDownload. It passes
 * title, webviewUrl, url and ext in that order, where the alternate task passes a mimeType
 * instead.
 */
package com.task.ui.screens.web

import com.calvetec.roomdb.downloads.model.Post
import com.task.ui.component.downloads.DownloadingItem
import com.task.ui.component.home.HomeActivity

class WebAppInterfaceDownloadPostTask(
    private val activity: HomeActivity,
    private val title: String,
    private val webviewUrl: String,
    private val url: String,
    private val ext: String,
    private val post: Post,
) : Runnable {
    override fun run() {
        // The item is tagged with the event name "WebViewPostDownloaded" and counts the post's
        // media URLs, for example 2 for a post with two entries.
        activity.startDownload(
            DownloadingItem(
                System.currentTimeMillis(),
                title,
                webviewUrl,
                url,
                ext,
                0,
                post.mediaUrls.size,
                downloadSuccessEvent = "WebViewPostDownloaded",
            ),
            post,
        )
    }
}
