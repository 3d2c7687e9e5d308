/*
 * Wraps one UserPost, which Gson reads from the "node" key.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediaEdge(
    @SerializedName("node")
    val userPost : UserPost
)
