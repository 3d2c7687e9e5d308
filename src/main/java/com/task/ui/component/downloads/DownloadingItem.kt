/*
 * Holds the state of one download. The title, progress counts, sizes and download state can be
 * changed in place, and the id defaults to the creation time in milliseconds.
 */
package com.task.ui.component.downloads

data class DownloadingItem(
    val id: Long = System.currentTimeMillis(),
    var title: String = "",
    val mimeType: String = "*/*",
    val pageUrl: String = "",
    val thumbnail: String = "",
    var downloaded: Int = 0,
    val total: Int = 1,
    var downloadedSize: Int = 0,
    var totalSize: Int = 100,
    var isDownloading: Int = 0,
    var downloadId: Int = -1,
    val downloadSuccessEvent: String
)
