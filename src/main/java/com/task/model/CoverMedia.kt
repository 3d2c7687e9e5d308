/*
 * Pairs a media id with a crop rectangle of doubles and its cropped image version.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class CoverMedia(
    val crop_rect: List<Double>,
    val cropped_image_version: CroppedImageVersion,
    val media_id: String
)
