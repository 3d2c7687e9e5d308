/*
 * Minimal user record holding only a pk and an is_private flag.
 */
package com.task.model.viewHighlight

import androidx.annotation.Keep

@Keep
data class UserX(
    val is_private: Boolean,
    val pk: Long
)
