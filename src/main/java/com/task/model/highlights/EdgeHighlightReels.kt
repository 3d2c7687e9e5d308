/*
 * Holds the list of edges, each wrapping one highlight node.
 */
package com.task.model.highlights

import androidx.annotation.Keep

@Keep
data class EdgeHighlightReels(
    val edges: List<HighlightsEdge>
)
