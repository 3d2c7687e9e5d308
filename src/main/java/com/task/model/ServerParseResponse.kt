/*
 * Pairs a nullable Post and a nullable Error with an integer status code.
 */
package com.task.model

import androidx.annotation.Keep
import com.calvetec.roomdb.downloads.model.Post

@Keep
data class ServerParseResponse(
    val result: Post?,
    val error: Error?,
    val statusCode: Int
)
