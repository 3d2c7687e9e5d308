/*
 * Exposes a user's timeline media, which Gson reads from the edge_owner_to_timeline_media key.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchedUser(
    @SerializedName("edge_owner_to_timeline_media")
    val media : EdgeOwnerToTimelineMedia
)
