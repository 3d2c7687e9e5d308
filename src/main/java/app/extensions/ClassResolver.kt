package app.extensions

import cf.b_2
import cf.c
import cf.f_2
import de.e_2

interface ClassResolver {
    /**
     * Nullable result; callers must handle an id that does not resolve.
     */
    fun resolveClass(classId: b_2): e_2?

    fun getNestedClasses(fqName: c): Collection<e_2>

    fun hasFunction(fqName: c, name: f_2): Boolean
}
