/*
 * An image URL with its width and height, compared by value.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class FirstFrame(
    val height: Int,
    val url: String,
    val width: Int
)
