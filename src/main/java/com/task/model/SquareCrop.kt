/*
 * Holds four crop edges as Double values, one for each side.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class SquareCrop(
    val crop_bottom: Double,
    val crop_left: Double,
    val crop_right: Double,
    val crop_top: Double
)
