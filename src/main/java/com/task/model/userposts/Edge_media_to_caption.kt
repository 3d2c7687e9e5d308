/*
 * Holds a media item's caption connection as MediaCaptionEdge items read from "edges".
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Edge_media_to_caption(
    @SerializedName("edges")
    val edges: List<MediaCaptionEdge>
)
