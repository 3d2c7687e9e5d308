/*
 * Holds only a count, used in IgtvNode beside the two like-count wrappers.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class EdgeMediaToComment(
    val count: Int
)
