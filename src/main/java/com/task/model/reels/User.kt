/*
 * Describes an account with identity, profile picture, privacy and verification flags, and a
 * nested FriendshipStatus; only profile_pic_id may be null.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class User(
    val account_badges: List<Any>,
    val breaking_creator_info: Any,
    val follow_friction_type: Int,
    val friendship_status: FriendshipStatus,
    val full_name: String,
    val has_anonymous_profile_picture: Boolean,
    val is_favorite: Boolean,
    val is_private: Boolean,
    val is_unpublished: Boolean,
    val is_verified: Boolean,
    val pk: Long,
    val profile_pic_id: String?,
    val profile_pic_url: String,
    val username: String
)
