/*
 * Wraps an optional NodeX; because node is nullable, callers must handle null.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class EdgeX(
    val node: NodeX?
)
