package lg

import kotlinx.coroutines.channels.SendChannel as z_2
import kotlinx.coroutines.flow.FlowCollector

class p_2<T>(private val b: z_2<T>) : FlowCollector<T> {
    /**
     * Forwards each value to b.send unchanged; this collector keeps no state.
     */
    override suspend fun emit(value: T) {
        b.send(value)
    }
}
