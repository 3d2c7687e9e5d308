package app.extensions

import kotlin.reflect.jvm.internal.impl.name.FqName as c

/**
 * Fully qualified name of the `kotlin.internal.PlatformDependent` marker annotation.
 */
val platformDependentClassId = c("kotlin.internal.PlatformDependent")
