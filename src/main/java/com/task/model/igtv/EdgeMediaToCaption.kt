/*
 * Holds EdgeX entries whose node may be null, so check before reading text.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class EdgeMediaToCaption(
    val edges: List<EdgeX>
)
