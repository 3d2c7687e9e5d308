package com.task.model.highlights

import androidx.annotation.Keep

/**
 * A model class for a user highlights response
 * @param data data holder
 */
@Keep
data class UserHighlightsResponse(
    val data: Data,
    val status: String
)
