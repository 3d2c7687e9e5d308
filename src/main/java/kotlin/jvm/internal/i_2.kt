package kotlin.jvm.internal

import kotlin.Function as c

/** A function that knows how many parameters it takes. */
public interface i_2<out R> : c<R> {
    /**
     * Parameter count; a function taking no parameters reports 0.
     */
    val arity: Int
}
