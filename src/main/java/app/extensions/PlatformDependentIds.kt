package app.extensions

import cf.c

/**
 * Fully qualified name of the `kotlin.internal.PlatformDependent` marker annotation.
 */
val platformDependentClassId = c("kotlin.internal.PlatformDependent")
