/*
 * A cold flow whose kind chooses, at each collection, what to forward. Kind 9 collects the
 * source's state directly, so the collector gets the current value first and then each change,
 * without end. Any other kind throws only once collection starts.
 */
package flowmaps

import flows.StateFlowImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The values of [source], passed on as [kind] says. Kind 9 passes each new state on as it is. */
class MappedFlow(private val source: StateFlowImpl, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            9 -> source.state.collect(collector)
            else -> throw IllegalStateException("Unknown kind: $kind")
        }
    }
}
