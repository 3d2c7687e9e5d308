/*
 * Describes one account by numeric key, names, picture and flags; only profile_pic_id is nullable.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class IgArtist(
    val follow_friction_type: Int,
    val full_name: String,
    val is_private: Boolean,
    val is_verified: Boolean,
    val pk: Long,
    val profile_pic_id: String?,
    val profile_pic_url: String,
    val username: String
)
