/*
 * Immutable record of an audio item's metadata, such as artist, consumption info, manifest and
 * download URL, duration and creation time; it has no logic of its own.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class OriginalSoundInfo(
    val allow_creator_to_rename: Boolean,
    val audio_asset_id: Long,
    val audio_parts: List<Any>,
    val can_remix_be_shared_to_fb: Boolean,
    val consumption_info: ConsumptionInfo,
    val dash_manifest: String,
    val duration_in_ms: Int,
    val formatted_clips_media_count: Any,
    val hide_remixing: Boolean,
    val ig_artist: IgArtist,
    val is_audio_automatically_attributed: Boolean,
    val is_explicit: Boolean,
    val original_audio_subtype: String,
    val original_audio_title: String,
    val original_media_id: String,
    val progressive_download_url: String,
    val should_mute_audio: Boolean,
    val time_created: Int
)
