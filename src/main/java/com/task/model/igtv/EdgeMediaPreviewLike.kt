/*
 * Holds just a count, like EdgeLikedBy; IgtvNode carries both side by side.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class EdgeMediaPreviewLike(
    val count: Int
)
