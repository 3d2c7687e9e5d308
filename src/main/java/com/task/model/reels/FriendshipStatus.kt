/*
 * Holds five non-null relationship flags as an immutable data class.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class FriendshipStatus(
    val following: Boolean,
    val is_bestie: Boolean,
    val is_feed_favorite: Boolean,
    val is_restricted: Boolean,
    val outgoing_request: Boolean
)
