/*
 * Holds caption text that Gson fills from the "text" key.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediaCaptionNode(
    @SerializedName("text")
    val text: String
)
