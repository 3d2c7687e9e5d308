/*
 * Immutable caption record that @Parcelize makes Parcelable, so it can pass through a Bundle or
 * Intent, while @Keep stops code shrinking from removing or renaming the class and its fields.
 */
package com.task.model.mediaInfo

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Caption(
    val bit_flags: Int,
    val content_type: String,
    val created_at: Int,
    val created_at_utc: Int,
    val did_report_as_spam: Boolean,
    val has_translation: Boolean,
    val is_covered: Boolean,
    val media_id: String,
    val pk: String,
    val private_reply_status: Int,
    val share_enabled: Boolean,
    val status: String,
    val text: String,
    val type: Int,
    val user_id: Long
) : Parcelable
