/*
 * Holds a video lookup result: status and p are required, and every other field defaults to null.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class FbVideoResponse(
    val status: String,
    val p: String,
    val links: Links? = null,
    val duration: String? = null,
    val title: String? = null,
    val thumbnail: String? = null,
    val urlHD: String? = null,
    val mess: String? = null
)
