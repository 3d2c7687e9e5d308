/*
 * Carries an error's type, its description and a user-facing title and message.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class Error(
    val errorDescription: String,
    val errorUserMsg: String,
    val errorUserTitle: String,
    val type: String
)
