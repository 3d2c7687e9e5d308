/*
 * Runnable that, when run, wraps a post's download details in a DownloadingItem and hands it with
 * the post to HomeActivity.startDownload. Unlike the sibling post task, it passes mimeType right
 * after title, ahead of webviewUrl and url.
 */
package com.task.ui.screens.web

import com.calvetec.roomdb.downloads.model.Post
import com.task.ui.component.downloads.DownloadingItem
import com.task.ui.component.home.HomeActivity

class WebAppInterfaceDownloadPostAltTask(
    private val activity: HomeActivity,
    private val title: String,
    private val mimeType: String,
    private val webviewUrl: String,
    private val url: String,
    private val post: Post,
) : Runnable {
    override fun run() {
        // The current time in milliseconds goes first, then 0 and the size of post.mediaUrls. A
        // post with 3 media URLs gives 0 and 3.
        activity.startDownload(
            DownloadingItem(
                System.currentTimeMillis(),
                title,
                mimeType,
                webviewUrl,
                url,
                0,
                post.mediaUrls.size,
                downloadSuccessEvent = "WebViewPostDownloaded",
            ),
            post,
        )
    }
}
