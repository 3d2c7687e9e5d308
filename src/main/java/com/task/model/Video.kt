/*
 * Carries one video record, where thumb and urls must be non-null and the other three fields may
 * be null.
 */
package com.task.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Video(var postUrl: String?, var thumb: String, var urls: List<String>, var title: String?, var username: String?)
