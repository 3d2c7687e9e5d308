/*
 * Gson-mapped profile fields for a user; each property has an initializer, so any key absent from
 * the JSON keeps its default.
 */
package com.task.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class User {
    @Expose
    @SerializedName("is_private")
    var isPrivate = false

    @Expose
    @SerializedName("is_verified")
    var isVerified = false

    /**
     * -1 stays here and in the count fields when the response lacks the key, which keeps it apart
     * from a real zero.
     */
    @Expose
    @SerializedName("pk")
    var instaUserId: Long = -1

    @Expose
    @SerializedName("username")
    var username = ""

    @Expose
    @SerializedName("full_name")
    var fullName = ""

    @Expose
    @SerializedName("profile_pic_url")
    var profilePicUrl = ""

    @Expose
    @SerializedName("biography")
    var biography = ""

    @Expose
    @SerializedName("media_count")
    var mediaCount = -1

    @Expose
    @SerializedName("follower_count")
    var followerCount: Long = -1

    @Expose
    @SerializedName("following_count")
    var followingCount: Long = -1
}
