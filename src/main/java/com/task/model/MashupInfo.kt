/*
 * Holds mashup flags for a media item; three fields are Any, so their shape is unchecked.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class MashupInfo(
    val can_toggle_mashups_allowed: Boolean,
    val formatted_mashups_count: Any,
    val has_been_mashed_up: Boolean,
    val mashups_allowed: Boolean,
    val non_privacy_filtered_mashups_media_count: Any,
    val original_media: Any
)
