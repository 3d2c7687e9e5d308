/*
 * Minimal user reference: privacy flag and numeric pk, named after JSON keys.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class UserX(
    val is_private: Boolean,
    val pk: Long
)
