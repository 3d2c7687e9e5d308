/*
 * Wraps the user object that a highlights response carries as data.
 */
package com.task.model.highlights

import androidx.annotation.Keep

@Keep
data class Data(
    val user: User
)
