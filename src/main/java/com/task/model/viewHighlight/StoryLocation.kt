/*
 * Immutable holder pairing a LocationX with Double geometry, an Int z and Int is_ fields.
 */
package com.task.model.viewHighlight

import androidx.annotation.Keep
import com.task.model.LocationX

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
