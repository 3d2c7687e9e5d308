/*
 * Immutable record pairing an untyped (Any) username with audio reattribution settings.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class AdditionalAudioInfo(
    val additional_audio_username: Any,
    val audio_reattribution_info: AudioReattributionInfo
)
