/*
 * Holds a media item's like preview: a Long count and an edges list of untyped elements.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Edge_media_preview_like(
    @SerializedName("count")
    val count: Long,
    @SerializedName("edges")
    val edges: List<Any>
)
