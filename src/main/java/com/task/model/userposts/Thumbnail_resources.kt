/*
 * Describes one thumbnail as its src string, with its pixel size read from config_width and
 * config_height.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Thumbnail_resources(

    @SerializedName("src")
    val src: String,
    @SerializedName("config_width")
    val config_width: Int,
    @SerializedName("config_height")
    val config_height: Int
)
