/*
 * Immutable wrapper around one flag: whether restoring is allowed.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class AudioReattributionInfo(
    val should_allow_restore: Boolean
)
