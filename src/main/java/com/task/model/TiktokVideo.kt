/*
 * Wraps a single required Video; Moshi generates its JSON adapter.
 */
package com.task.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TiktokVideo(
    var video: Video
)
