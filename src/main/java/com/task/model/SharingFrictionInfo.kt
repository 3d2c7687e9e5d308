/*
 * Flags whether sharing friction applies, alongside an untyped (Any) bloks_app_url value.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class SharingFrictionInfo(
    val bloks_app_url: Any,
    val should_have_sharing_friction: Boolean
)
