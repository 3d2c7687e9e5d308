package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer as f_2

/**
 * Containers that can hand back the Java class they are built on.
 */
public interface d_2 : f_2 {
    /**
     * Returns the [java.lang.Class] instance that this container is based on.
     *
     * @return The [java.lang.Class] instance for the represented class.
     */
    fun h(): Class<*>
}
