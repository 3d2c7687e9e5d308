/*
 * Holds a paging cursor and a flag saying whether another page follows.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class PageInfo(
    val end_cursor: String,
    val has_next_page: Boolean
)
