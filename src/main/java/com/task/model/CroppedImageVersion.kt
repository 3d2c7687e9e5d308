/*
 * Describes one image version by its URL plus integer width and height.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class CroppedImageVersion(
    val height: Int,
    val url: String,
    val width: Int
)
