/*
 * Pairs a hashtag's id with its name; both are required strings.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class Hashtag(
    val id: String,
    val name: String
)
