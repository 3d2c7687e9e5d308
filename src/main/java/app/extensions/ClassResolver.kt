/*
 * Lookup contract that resolves a ClassId to a descriptor or null, lists the nested classes under
 * an FqName, and tests whether a named function exists.
 */
package app.extensions

import kotlin.reflect.jvm.internal.impl.name.ClassId as b_2
import kotlin.reflect.jvm.internal.impl.name.FqName as c
import kotlin.reflect.jvm.internal.impl.name.Name as f_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as e_2

interface ClassResolver {
    fun resolveClass(classId: b_2): e_2?

    fun getNestedClasses(fqName: c): Collection<e_2>

    fun hasFunction(fqName: c, name: f_2): Boolean
}
