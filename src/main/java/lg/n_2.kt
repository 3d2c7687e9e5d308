package lg

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

object n_2 {
    // FlowCollector.emit seen as a plain function of (collector, value, continuation)
    private val a_5 =
        FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>

    /**
     * Returns the single function built once at class load, so every call yields the same
     * reference.
     */
    @JvmStatic
    fun a(): Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> = a_5
}
