/*
 * A predicate that decides, for each class and function pair, whether the function is kept.
 * AcceptAll keeps every function. SkipPlatformDependent looks only at the function's annotations
 * and ignores the class descriptor it is given.
 */
package app.extensions

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as e_2
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as z0_2

interface FunctionFilter {
    fun accept(classDescriptor: e_2, functionDescriptor: z0_2): Boolean

    object AcceptAll : FunctionFilter {
        override fun accept(
            classDescriptor: e_2,
            functionDescriptor: z0_2
        ): Boolean = true
    }

    /**
     * Keeps a function only when it has no platformDependentClassId among its annotations.
     */
    object SkipPlatformDependent : FunctionFilter {
        override fun accept(
            classDescriptor: e_2,
            functionDescriptor: z0_2
        ): Boolean =
            !functionDescriptor.annotations.hasAnnotation(platformDependentClassId)
    }
}
