/*
 * Paging state filled by Gson: has_next_page flags further results, and end_cursor may be null.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageInfo(
    @SerializedName("has_next_page")
    val has_next_page: Boolean,
    @SerializedName("end_cursor")
    val end_cursor: String?
)
