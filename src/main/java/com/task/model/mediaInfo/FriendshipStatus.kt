/*
 * Parcelable set of Boolean relationship flags, generated by @Parcelize and kept from shrinking by
 * @Keep.
 */
package com.task.model.mediaInfo

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FriendshipStatus(
    val following: Boolean,
    val is_bestie: Boolean,
    val is_feed_favorite: Boolean,
    val is_restricted: Boolean,
    val outgoing_request: Boolean
) : Parcelable
