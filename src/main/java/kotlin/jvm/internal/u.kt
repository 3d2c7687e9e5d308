/*
 * Class-backed declaration container for when Kotlin reflection is unavailable: it exposes the
 * Java class, compares equal by that class, and throws when members is read.
 */
package kotlin.jvm.internal

public class u(private val jClass: Class<*>, private val moduleName: String) : d_2 {
    override fun h(): Class<*> = jClass
    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean =
        other is u && h() == other.h()

    override fun hashCode(): Int =
        h().hashCode()

    override fun toString(): String =
        "${h()} (Kotlin reflection is not available)"
}
