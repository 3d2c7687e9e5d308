/*
 * Holds an account's id, username, profile picture URL and type name.
 */
package com.task.model.highlights

import androidx.annotation.Keep

@Keep
data class Owner(
    val __typename: String,
    val id: String,
    val profile_pic_url: String,
    val username: String
)
