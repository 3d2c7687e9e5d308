/*
 * Describes one highlight by id and title. Both cover fields are nullable, so either may be
 * absent.
 */
package com.task.model.highlights

import androidx.annotation.Keep

import com.task.model.viewHighlight.CoverMedia

@Keep
data class HighlightsNode(
    val __typename: String,
    val cover_media_cropped_thumbnail: CoverMediaCroppedThumbnail?,
    val cover_media: CoverMedia?,
    val id: String,
    val title: String
)
