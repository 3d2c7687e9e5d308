/*
 * Holds a cropped image's url together with its width and height.
 */
package com.task.model.viewHighlight

import androidx.annotation.Keep

@Keep
data class CroppedImageVersion(
    val height: Int,
    val url: String,
    val width: Int
)
