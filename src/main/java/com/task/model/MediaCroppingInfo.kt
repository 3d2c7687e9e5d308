/*
 * Wraps exactly one required SquareCrop; no other cropping data is held.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class MediaCroppingInfo(
    val square_crop: SquareCrop
)
