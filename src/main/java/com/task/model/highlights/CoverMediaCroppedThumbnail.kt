/*
 * Holds one thumbnail URL; @Keep keeps this class through code shrinking.
 */
package com.task.model.highlights

import androidx.annotation.Keep

@Keep
data class CoverMediaCroppedThumbnail(
    val url: String
)
