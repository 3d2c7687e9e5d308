/*
 * Pairs hd and sd strings; both have defaults, so either can be omitted.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class Links(
    val hd: String = "",
    val sd: String = ""
)
