/*
 * Wraps a continuation so that it reports its own context while forwarding every result unchanged
 * to b. As a stack frame it exposes b only when b is itself a frame, and it adds no trace element.
 */
package lg

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class q_2<T>(
    private val b: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame?
        get() = b as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) {
        b.resumeWith(result)
    }
}
