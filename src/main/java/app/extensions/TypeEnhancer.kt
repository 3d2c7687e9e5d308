/*
 * A hook that may replace the computed type for a ClassId. Identity returns computedType unchanged
 * and ignores classId.
 */
package app.extensions

import kotlin.reflect.jvm.internal.impl.name.ClassId as b_2
import kotlin.reflect.jvm.internal.impl.types.SimpleType as m0_2

interface TypeEnhancer {
    fun enhanceType(classId: b_2, computedType: m0_2): m0_2

    object Identity : TypeEnhancer {
        override fun enhanceType(classId: b_2, computedType: m0_2): m0_2 {
            return computedType
        }
    }
}
