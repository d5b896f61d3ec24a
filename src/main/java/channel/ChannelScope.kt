/*
 * A suspending read that returns the entries, or a failure wrapped in Result.
 */
package channel

/** Reads the entries a channel keeps, by name. */
interface ChannelScope {
    suspend fun loadEntries(): Result<Map<String, List<Any?>>>
}
