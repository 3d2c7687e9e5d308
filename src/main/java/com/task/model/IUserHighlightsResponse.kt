/*
 * Wraps a nullable list of HighlightsNode entries, one per highlight.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class IUserHighlightsResponse(
    val tray: List<HighlightsNode>?
)
