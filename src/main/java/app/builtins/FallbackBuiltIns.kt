/*
 * Holds one eagerly created built-ins instance with its own lock-based storage manager. It builds
 * its built-ins module during construction and accepts all platform-dependent declarations.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as h_2
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager as f_2

/**
 * Fallback built-ins singleton.
 */

private class FallbackBuiltIns private constructor() : h_2(
    f_2("FallbackBuiltIns")
) {

    init {
        createBuiltInsModule(true)
    }

    companion object {
        /**
         * Built when the companion first loads, so getInstance returns the same object on every
         * call.
         */
        private val instance: h_2 = FallbackBuiltIns()

        fun getInstance(): h_2 = instance
    }

    override fun getPlatformDependentDeclarationFilter(): PlatformDependentDeclarationFilter.All {
        return PlatformDependentDeclarationFilter.All.INSTANCE
    }
}
