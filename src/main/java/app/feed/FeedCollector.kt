/*
 * Records each value and the running count in the shared FeedState, then decides whether to pass
 * the value on.
 */
package app.feed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Records each value in [state] and hands it on; mode 0 hands on every value, mode 1 only a value
 * unlike the last one recorded.
 */
class FeedCollector(
    private val collector: FlowCollector<Any?>,
    private val state: FeedState,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val previous = state.value
        val first = state.count == 0
        state.value = value
        state.count++
        if (mode == 0 || first || previous != value) {
            collector.emit(value)
        }
    }
}
