/*
 * Immutable wrapper around one flag: whether a tag may be added.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class BrandedContentTagInfo(
    val can_add_tag: Boolean
)
