/*
 * Holds a single count and no list of edges.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class EdgeLikedBy(
    val count: Int
)
