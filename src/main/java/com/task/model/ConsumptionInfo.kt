/*
 * Holds three immutable values: bookmark and trending flags and a mute-audio reason string.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class ConsumptionInfo(
    val is_bookmarked: Boolean,
    val is_trending_in_clips: Boolean,
    val should_mute_audio_reason: String
)
