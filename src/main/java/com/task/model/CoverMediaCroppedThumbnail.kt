/*
 * Wraps a single thumbnail URL string in an immutable, shrink-protected data class.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class CoverMediaCroppedThumbnail(
    val url: String
)
