/*
 * Describes one highlight reel, with its cover, items, media ids and counts, owning user and reply
 * or reshare flags; seen is typed Any.
 */
package com.task.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class HighlightReel(
    val can_gif_quick_reply: Boolean,
    val can_reply: Boolean,
    val can_reshare: Boolean,
    val cover_media: CoverMedia,
    val created_at: Int,
    val id: String,
    val is_pinned_highlight: Boolean,
    val is_sensitive_vertical_ad: Boolean,
    val items: List<HighlightItem>,
    val latest_reel_media: Int,
    val media_count: Int,
    val media_ids: List<String>,
    val prefetch_count: Int,
    val reel_type: String,
    val seen: Any,
    val title: String,
    val user: UserXX
)
