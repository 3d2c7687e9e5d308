/*
 * Holds one immutable user record: the pk id, names, profile picture fields, privacy and
 * verification flags and a FriendshipStatusX, with account_badges and breaking_creator_info left
 * untyped as Any.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class UserXXX(
    val account_badges: List<Any>,
    val breaking_creator_info: Any,
    val follow_friction_type: Int,
    val friendship_status: FriendshipStatusX,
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
