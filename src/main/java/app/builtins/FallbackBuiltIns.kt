package app.builtins

import ae.h_2
import tf.f_2

/**
 * Fallback built-ins singleton.
 */

private class FallbackBuiltIns private constructor() : h_2(
    f_2("FallbackBuiltIns")
) {

    init {
        f(true)
    }

    companion object {
        /**
         * Created when the companion initializes; getInstance always returns this one object.
         */
        private val instance: h_2 = FallbackBuiltIns()

        fun getInstance(): h_2 = instance
    }

    override fun M(): fe.c.a_2 {
        return fe.c.a_2.a
    }
}
