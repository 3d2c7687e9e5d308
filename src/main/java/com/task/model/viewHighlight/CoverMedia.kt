/*
 * Describes cover media by media_id, its crop_rect numbers and a cropped image version.
 */
package com.task.model.viewHighlight

import androidx.annotation.Keep

@Keep
data class CoverMedia(
    val crop_rect: List<Double>,
    val cropped_image_version: CroppedImageVersion,
    val media_id: String
)
