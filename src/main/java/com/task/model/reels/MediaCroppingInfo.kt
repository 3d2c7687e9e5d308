/*
 * Wraps a single non-null SquareCrop value.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class MediaCroppingInfo(
    val square_crop: SquareCrop
)
