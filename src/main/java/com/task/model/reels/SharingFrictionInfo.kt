/*
 * Holds a sharing-friction flag alongside an untyped bloks_app_url value.
 */
package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class SharingFrictionInfo(
    val bloks_app_url: Any,
    val should_have_sharing_friction: Boolean
)
