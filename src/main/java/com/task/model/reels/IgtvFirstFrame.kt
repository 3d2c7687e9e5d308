/*
 * Holds one image URL with its integer width and height.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class IgtvFirstFrame(
    val height: Int,
    val url: String,
    val width: Int
)
