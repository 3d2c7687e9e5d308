/*
 * A narrower account record than User, without friendship status, badges, or favorite and
 * unpublished flags.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class UserX(
    val follow_friction_type: Int,
    val full_name: String,
    val is_private: Boolean,
    val is_verified: Boolean,
    val pk: Long,
    val profile_pic_id: String?,
    val profile_pic_url: String,
    val username: String
)
