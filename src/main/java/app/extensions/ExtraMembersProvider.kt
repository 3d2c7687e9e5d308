/*
 * A contract for supplying additional members of a class descriptor: function names, constructors,
 * supertypes and functions matching a given name. Each query takes the class descriptor and
 * returns a collection, so an implementation adds nothing by returning an empty one.
 */
package app.extensions

import kotlin.reflect.jvm.internal.impl.name.Name as f_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor as d_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as e_2
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as z0_2
import kotlin.reflect.jvm.internal.impl.types.KotlinType as e0_2

interface ExtraMembersProvider {
    fun getFunctions(classDescriptor: e_2): Collection<f_2>

    fun getConstructors(classDescriptor: e_2): Collection<d_2>

    fun getSupertypes(classDescriptor: e_2): Collection<e0_2>

    fun getFunctionsNamed(name: f_2, classDescriptor: e_2): Collection<z0_2>

    /**
     * Returns empty collections for all four queries, so it contributes no extra members.
     */
    object NoOpProvider : ExtraMembersProvider {

        override fun getFunctions(classDescriptor: e_2): Collection<f_2> = emptyList()

        override fun getConstructors(classDescriptor: e_2): Collection<d_2> = emptyList()

        override fun getSupertypes(classDescriptor: e_2): Collection<e0_2> = emptyList()

        override fun getFunctionsNamed(name: f_2, classDescriptor: e_2): Collection<z0_2> = emptyList()
    }
}
