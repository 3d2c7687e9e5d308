/*
 * Holds an optional error description plus a user-facing message, title and type.
 */
package com.calvetec.rennolin.model

import androidx.annotation.Keep

@Keep
data class Error(
    val errorDescription: String?,
    val errorUserMsg: String,
    val errorUserTitle: String,
    val type: String
)
