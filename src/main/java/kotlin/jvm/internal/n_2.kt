package kotlin.jvm.internal

import java.lang.reflect.Type
import kotlin.reflect.KType as p_2

/**
 * A type that exposes a [java.lang.reflect.Type] returned by [e].
 */
public interface n_2 : p_2 {
    /**
     * Returns a [java.lang.reflect.Type] instance for this type.
     */
    fun e(): Type
}
