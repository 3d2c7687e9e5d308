/*
 * Mirrors FriendshipStatus field for field but is a distinct type, so the two are not
 * interchangeable.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class FriendshipStatusX(
    val following: Boolean,
    val is_bestie: Boolean,
    val is_feed_favorite: Boolean,
    val is_restricted: Boolean,
    val outgoing_request: Boolean
)
