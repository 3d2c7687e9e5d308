/*
 * Holds the text string reached through the EdgeX entries of EdgeMediaToCaption.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class NodeX(
    val text: String
)
