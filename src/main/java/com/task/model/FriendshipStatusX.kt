/*
 * Groups five required relationship flags; none has a default value.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class FriendshipStatusX(
    val following: Boolean,
    val is_bestie: Boolean,
    val is_feed_favorite: Boolean,
    val is_restricted: Boolean,
    val outgoing_request: Boolean
)
