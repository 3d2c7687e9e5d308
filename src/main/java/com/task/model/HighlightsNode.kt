/*
 * Holds one highlight: id, title, type name and two optional cover images.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class HighlightsNode(
    val __typename: String,
    val cover_media_cropped_thumbnail: CoverMediaCroppedThumbnail?,
    val cover_media: CoverMedia?,
    val id: String,
    val title: String
)
