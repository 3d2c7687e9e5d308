/*
 * Wraps one HighlightsNode as an entry in EdgeHighlightReels' edges.
 */
package com.task.model.highlights

import androidx.annotation.Keep

@Keep
data class HighlightsEdge(
    val node: HighlightsNode
)
