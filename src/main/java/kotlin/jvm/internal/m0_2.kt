/*
 * Renders a type parameter as text, with its variance prefix.
 */
package kotlin.jvm.internal

import kotlin.reflect.KTypeParameter as q_2
import kotlin.reflect.KVariance as s_2

/**
 * Reference implementation of [q_2].
 */
abstract class m0_2 : q_2 {
    companion object {
        /**
         * E.g. an OUT parameter T gives "out T"; an invariant one gives just "T".
         */
        fun a(typeParameter: q_2) = buildString {
            when (typeParameter.variance) {
                s_2.IN -> append("in ")
                s_2.OUT -> append("out ")
                else -> {}
            }
            append(typeParameter.name)
        }
    }
}
