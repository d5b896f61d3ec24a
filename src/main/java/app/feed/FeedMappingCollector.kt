/*
 * Passes each value downstream after mapping it with the mapper that kind selects. kind must match
 * the mapper's actual type, because the mapper is cast on every emit.
 */
package app.feed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands on what each value becomes: kind 0 maps it through a [FeedSource], any other kind through a
 * [FeedHandler], whose null result drops the value.
 */
class FeedMappingCollector(
    private val kind: Int,
    private val collector: FlowCollector<Any?>,
    private val mapper: Any
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            // A FeedSource result is passed on even when it is null.
            collector.emit((mapper as FeedSource).map(value))
        } else {
            val result = (mapper as FeedHandler).handle(value)
            if (result != null) {
                collector.emit(result)
            }
        }
    }
}
