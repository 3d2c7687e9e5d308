/*
 * Story request reply: curated users in result; result and error are both nullable.
 */
package com.calvetec.rennolin.model

import androidx.annotation.Keep

@Keep
data class RennoLinResponse(
    val statusCode: Int,
    val result: List<CuratedUser>?,
    val error: Error?
)
