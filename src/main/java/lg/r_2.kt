/*
 * An Int holder whose reads of J() and updates through X share this instance's lock.
 */
package lg

import kg.e_2
import kotlinx.coroutines.flow.w_2
import kotlinx.coroutines.flow.z_2

internal class r_2(
    initialValue: Int
) : w_2<Int>(1, Int.MAX_VALUE, e_2.DROP_OLDEST), z_2<Int> {
    init {
        a(initialValue)
    }

    override val value: Int
        get() = synchronized(this) { J() }

    /**
     * The read of J() and the call to a form one locked step, so concurrent X calls cannot lose a
     * delta; for example, J() of 3 and X(2) pass 5 to a.
     */
    fun X(delta: Int) = synchronized(this) {
        a(J() + delta)
    }
}
