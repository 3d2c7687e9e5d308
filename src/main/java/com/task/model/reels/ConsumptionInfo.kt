/*
 * Bookmark and trending flags, plus a reason for muting audio.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class ConsumptionInfo(
    val is_bookmarked: Boolean,
    val is_trending_in_clips: Boolean,
    val should_mute_audio_reason: String
)
