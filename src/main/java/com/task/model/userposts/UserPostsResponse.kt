/*
 * Wraps a posts reply: the data payload plus the status string beside it.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPostsResponse(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("status")
    val status: String
)
