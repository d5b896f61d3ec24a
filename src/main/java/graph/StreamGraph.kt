/*
 * Indexes a camera graph's streams and source providers by id for lookup.
 */
package graph

import camera.StreamId
import camera.StreamInfo

/**
 * The streams a camera graph was configured with: each stream's info, the sink its frames go to
 * and the provider of its source options.
 */
class StreamGraph(
    streams: List<StreamInfo>,
    val streamSinks: Map<StreamId, Any?>,
    sourceProviders: Map<Int, SourceProvider>,
) {
    /**
     * When ids repeat, the last stream wins.
     */
    private val streamsById = streams.associateBy { it.id }
    /**
     * A copy, so later changes to the caller's map don't show here.
     */
    private val sourceProvidersById = sourceProviders.toMap()

    /**
     * Null for an id that was not configured.
     */
    fun getStream(id: Int): StreamInfo? = streamsById[id]

    fun getSourceProvider(id: Int): SourceProvider? = sourceProvidersById[id]

    /** Where a stream's images come from, with the options it was set up with. */
    class SourceProvider(val options: List<Any>)
}
