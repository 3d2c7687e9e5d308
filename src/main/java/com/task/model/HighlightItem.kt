/*
 * Holds one highlight media item as an immutable value: flags, image and video variants, location,
 * tags and its owning user, the last through nested model types. Data-class equality, hashing and
 * copy cover every constructor property, so two items with the same field values compare equal.
 */
package com.task.model

import androidx.annotation.Keep
import com.task.model.mediaInfo.ImageVersions2
import com.task.model.mediaInfo.Location
import com.task.model.mediaInfo.VideoVersion

@Keep
data class HighlightItem(
    val can_reply: Boolean,
    val can_reshare: Boolean,
    val can_see_insights_as_brand: Boolean,
    val can_send_custom_emojis: Boolean,
    val can_viewer_save: Boolean,
    val caption: Any,
    val caption_is_edited: Boolean,
    val caption_position: Double,
    val client_cache_key: String,
    val code: String,
    val commerciality_status: String,
    val deleted_reason: Int,
    val device_timestamp: Long,
    val filter_type: Int,
    val has_audio: Boolean,
    val id: String,
    val image_versions2: ImageVersions2,
    val imported_taken_at: Int,
    val integrity_review_decision: String,
    val is_commercial: Boolean,
    val is_in_profile_grid: Boolean,
    val is_paid_partnership: Boolean,
    val is_reel_media: Boolean? = false,
    val is_unified_video: Boolean,
    val lat: Double,
    val like_and_view_counts_disabled: Boolean,
    val lng: Double,
    val location: Location,
    val media_type: Int,
    val organic_tracking_token: String,
    val original_height: Int,
    val original_width: Int,
    val photo_of_you: Boolean,
    val pk: String,
    val playlist_eligibility: Boolean,
    val product_type: String,
    val profile_grid_control_enabled: Boolean,
    val sharing_friction_info: SharingFrictionInfo,
    val show_one_tap_fb_share_tooltip: Boolean,
    val story_hashtags: List<StoryHashtag>,
    val story_locations: List<StoryLocation>,
    val story_static_models: List<Any>,
    val supports_reel_reactions: Boolean,
    val taken_at: Int,
    val user: UserX,
    val video_duration: Double,
    val video_versions: List<VideoVersion>?
)
