/*
 * Wraps downstream so that each emitted value goes through b together with the emit context.
 */
package lg

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.g0_2

internal class s_2<T>(
    downstream: FlowCollector<T>,
    emitContext: CoroutineContext
) : FlowCollector<T> {

    private val b: CoroutineContext = emitContext
    /**
     * Computed once from emitContext when the collector is built, not on every emit.
     */
    private val c = g0_2.b(emitContext)
    private val d: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        b(b, value, c, d)
    }
}
