/*
 * Holds a user's Long pk, names, profile picture fields, privacy and verification flags and
 * FriendshipStatus; only profile_pic_id may be null.
 */
package com.task.model

import androidx.annotation.Keep
import com.task.model.mediaInfo.FriendshipStatus

@Keep
data class StoryUser(
    val follow_friction_type: Int,
    val friendship_status: FriendshipStatus,
    val full_name: String,
    val is_private: Boolean,
    val is_verified: Boolean,
    val pk: Long,
    val profile_pic_id: String?,
    val profile_pic_url: String,
    val username: String
)
