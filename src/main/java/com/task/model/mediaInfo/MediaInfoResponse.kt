/*
 * Top-level reply holding the media items, a result count and a status.
 */
package com.task.model.mediaInfo

import androidx.annotation.Keep

@Keep
data class MediaInfoResponse(
    val items: List<MediaItem>,
    val num_results: Int,
    val status: String
)
