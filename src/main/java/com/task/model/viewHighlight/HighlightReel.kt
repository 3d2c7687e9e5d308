/*
 * Describes one highlight reel: its reply and reshare flags, cover media, owning user, title, and
 * the HighlightItem list with its counts.
 */
package com.task.model.viewHighlight

import androidx.annotation.Keep
import com.task.model.HighlightItem

/**
 * Because seen is typed Any, code reading it must check its runtime type first.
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
