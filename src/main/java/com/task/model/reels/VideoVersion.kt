/*
 * Describes one video rendition: its URL, pixel dimensions, identifier and type code.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class VideoVersion(
    val height: Int,
    val id: String,
    val type: Int,
    val url: String,
    val width: Int
)
