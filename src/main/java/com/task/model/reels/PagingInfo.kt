/*
 * Carries a paging cursor, max_id, and a flag saying whether more results remain.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class PagingInfo(
    val max_id: String,
    val more_available: Boolean
)
