/*
 * Maps string keys to highlight reels alongside a status; reels defaults to empty.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class HighlightItemsResponse(
    val reels: Map<String, HighlightReel> = emptyMap(),
    val status: String
)
