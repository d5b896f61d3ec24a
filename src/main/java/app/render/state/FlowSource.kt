/*
 * Each sink call finishes, suspending if it must, before the next item is taken; if the sink
 * throws, the loop stops and no count is returned.
 */
package app.render.state

/** Items handed one at a time, in order, to a suspending sink. */
class FlowSource(private val items: Iterable<Any?>, private val sink: suspend (Any?) -> Unit) {
    /** Hands every item to the sink and tells how many it handed. */
    suspend fun iterateAll(): Any? {
        var count = 0
        for (item in items) {
            sink(item)
            count++
        }
        return count
    }
}
