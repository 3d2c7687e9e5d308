/*
 * Holds one comment as an immutable value: its text, its author as UserX, the media and parent
 * comment it belongs to, and moderation and sharing flags.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class PreviewComment(
    val bit_flags: Int,
    val content_type: String,
    val created_at: Int,
    val created_at_utc: Int,
    val did_report_as_spam: Boolean,
    val is_covered: Boolean,
    val media_id: String,
    val parent_comment_id: String,
    val pk: String,
    val private_reply_status: Int,
    val share_enabled: Boolean,
    val status: String,
    val text: String,
    val type: Int,
    val user: UserX,
    val user_id: Long
)
