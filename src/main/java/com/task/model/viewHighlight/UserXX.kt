/*
 * Same fields and types as User but a separate type, so a UserXX never compares equal to a User.
 */
package com.task.model.viewHighlight

import androidx.annotation.Keep

@Keep
data class UserXX(
    val follow_friction_type: Int,
    val full_name: String,
    val is_private: Boolean,
    val is_verified: Boolean,
    val pk: Long,
    val profile_pic_id: String?,
    val profile_pic_url: String,
    val username: String
)
