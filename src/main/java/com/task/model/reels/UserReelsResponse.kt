/*
 * Wraps a list of ReelItem entries together with paging info and a status string.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class UserReelsResponse(
    val items: List<ReelItem>,
    val paging_info: PagingInfo,
    val status: String
)
