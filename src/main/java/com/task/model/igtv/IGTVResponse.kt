/*
 * Top-level object pairing a Data payload with a status string, both non-null.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class IGTVResponse(
    val data: Data,
    val status: String
)
