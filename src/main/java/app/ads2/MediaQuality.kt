package app.ads2

import com.task.model.mediaInfo.ImageVersions2
import com.task.model.mediaInfo.VideoVersion

// The version of a media item for a chosen quality (a width in pixels: 1080, 720, ... 144): the widest version
// not wider than it, or the narrowest one when all are wider.
private fun <T> pickQuality(versions: List<T>, quality: Int, width: (T) -> Int): T =
    versions.filter { width(it) <= quality }.maxByOrNull(width) ?: versions.minBy(width)

fun getImageUrl(images: ImageVersions2, quality: Int): String = pickQuality(images.candidates, quality) { it.width }.url

fun getVideoUrl(videos: List<VideoVersion>, quality: Int): String = pickQuality(videos, quality) { it.width }.url
