/*
 * Wraps a flow so that each collection either passes every value on or drops consecutive repeats,
 * depending on the kind.
 */
package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A view model's state flow as a screen collects it: kind 21 hands on each new value once (a
 * value equal to the last one is not handed on again); other kinds hand on every value.
 */
class WrappedFlow<T>(private val source: Flow<T>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // The dedup is built anew on each collect, so each collector compares only with its own
        // last value. For example, 1, 1, 2 reaches the collector as 1, 2.
        val flow = if (kind == 21) source.distinctUntilChanged() else source
        flow.collect(collector)
    }
}
