/*
 * Pairs a LocationX with Double position, size and rotation, an Int z, and four Int-valued flags.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class StoryLocation(
    val height: Double,
    val is_fb_sticker: Int,
    val is_hidden: Int,
    val is_pinned: Int,
    val is_sticker: Int,
    val location: LocationX,
    val rotation: Double,
    val width: Double,
    val x: Double,
    val y: Double,
    val z: Int
)
