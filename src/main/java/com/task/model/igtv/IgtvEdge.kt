/*
 * Wraps one IgtvNode; unlike EdgeX, its node is declared non-null.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class IgtvEdge(
    val node: IgtvNode
)
