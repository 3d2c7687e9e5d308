/*
 * Holds the optional image, video and carousel versions of one media item; mediaType defaults to
 * 1.
 */
package app.download

import com.task.model.mediaInfo.CarouselMedia
import com.task.model.mediaInfo.ImageVersions2
import com.task.model.mediaInfo.VideoVersion

data class MediaLinks(
    val mediaType: Int = 1,
    val imageVersions2: ImageVersions2? = null,
    val videoVersion: List<VideoVersion>? = null,
    val carouselMedia: List<CarouselMedia>? = null
)
