package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep the class name so Gson can still fill it by reflection; node is read from the "node" key
 * and may be null.
 */
@Keep
data class MediaCaptionEdge(
    @SerializedName("node")
    val node : MediaCaptionNode?

)
