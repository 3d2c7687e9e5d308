package app.extensions

import de.e_2
import de.z0_2

interface FunctionFilter {
    fun accept(classDescriptor: e_2, functionDescriptor: z0_2): Boolean

    object AcceptAll : FunctionFilter {
        override fun accept(
            classDescriptor: e_2,
            functionDescriptor: z0_2
        ): Boolean = true
    }

    /**
     * Keeps a function only when P finds no platformDependentClassId among its annotations.
     */
    object SkipPlatformDependent : FunctionFilter {
        override fun accept(
            classDescriptor: e_2,
            functionDescriptor: z0_2
        ): Boolean =
            !functionDescriptor.annotations.P(platformDependentClassId)
    }
}
