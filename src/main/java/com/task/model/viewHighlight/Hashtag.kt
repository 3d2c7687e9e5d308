/*
 * Pairs a hashtag's id with its name, both stored as strings.
 */
package com.task.model.viewHighlight

import androidx.annotation.Keep

@Keep
data class Hashtag(
    val id: String,
    val name: String
)
