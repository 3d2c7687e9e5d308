/*
 * Parcelable carousel item holding image versions, optional video versions, a media type and the
 * original size.
 */
package com.task.model.mediaInfo

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CarouselMedia(
    val id: String,
    val image_versions2: ImageVersions2,
    val video_versions: List<VideoVersion>?,
    val media_type: Int,
    val original_height: Int,
    val original_width: Int,
    val pk: String
) : Parcelable
