/*
 * Holds one video rendition's size, id, type and URL; @Keep exempts it from code shrinking.
 */
package com.task.model.viewHighlight

import androidx.annotation.Keep

@Keep
data class VideoVersion(
    val height: Int,
    val id: String,
    val type: Int,
    val url: String,
    val width: Int
)
