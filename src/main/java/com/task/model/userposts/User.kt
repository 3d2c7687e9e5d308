/*
 * Gson fills this user's profile from JSON keys with the same names as the fields, reading id as a
 * Long and is_verified as a Boolean.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class User(

    @SerializedName("full_name")
    val full_name: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("is_verified")
    val is_verified: Boolean,
    @SerializedName("profile_pic_url")
    val profile_pic_url: String,
    @SerializedName("username")
    val username: String
)
