/*
 * Holds a timeline media connection: the total count, paging info, and the JSON "edges" list
 * exposed as mediaEdges.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EdgeOwnerToTimelineMedia(
    @SerializedName("count")
    val count: Int,
    @SerializedName("page_info")
    val page_info: PageInfo,
    @SerializedName("edges")
    val mediaEdges: List<MediaEdge>
)
