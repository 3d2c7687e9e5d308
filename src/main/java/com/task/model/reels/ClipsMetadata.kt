/*
 * Immutable value holder grouping a clip's audio, branded-content, mashup and original-sound
 * details; several fields are typed Any, so their contents have no declared shape.
 */
package com.task.model.reels

import androidx.annotation.Keep
import com.task.model.AdditionalAudioInfo
import com.task.model.BrandedContentTagInfo

/**
 * Kept through code shrinking so the class and its property names are not removed or renamed.
 */
@Keep
data class ClipsMetadata(
    val additional_audio_info: AdditionalAudioInfo,
    val asset_recommendation_info: Any,
    val audio_type: String,
    val branded_content_tag_info: BrandedContentTagInfo,
    val breaking_content_info: Any,
    val challenge_info: Any,
    val featured_label: Any,
    val is_shared_to_fb: Boolean,
    val mashup_info: MashupInfo,
    val music_canonical_id: String,
    val music_info: Any,
    val nux_info: Any,
    val original_sound_info: OriginalSoundInfo,
    val shopping_info: Any,
    val viewer_interaction_settings: Any
)
