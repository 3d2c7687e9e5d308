/*
 * Holds a media item's comment count and paging info; no comment edge list is mapped.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Edge_media_to_comment(
    @SerializedName("count")
    val count: Int,
    @SerializedName("page_info")
    val page_info: PageInfo
)
