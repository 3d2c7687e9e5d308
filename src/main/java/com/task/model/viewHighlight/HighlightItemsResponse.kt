/*
 * Maps string keys to HighlightReel entries alongside a status; reels defaults to an empty map.
 */
package com.task.model.viewHighlight

import androidx.annotation.Keep
import kotlin.collections.emptyMap

@Keep
data class HighlightItemsResponse(
    val reels: Map<String, HighlightReel> = emptyMap(),
    val status: String
)
