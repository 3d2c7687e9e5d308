/*
 * One display image source: its URL plus configured width and height, each read from the
 * same-named JSON key.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Display_resources(
    @SerializedName("src")
    val src: String,
    @SerializedName("config_width")
    val config_width: Int,
    @SerializedName("config_height")
    val config_height: Int
)
