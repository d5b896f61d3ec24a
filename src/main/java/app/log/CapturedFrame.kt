/*
 * Tracks one started frame: outputs lists every stream output it may fill, state advances from
 * STARTED as its results come in, and listeners collects the callers waiting for completion.
 * CopyOnWriteArrayList lets listeners be added while others iterate.
 */
package app.log

import camera.RequestMetadata
import camera.StreamInfo

/**
 * One frame of a request whose readout has started: the request, frame number, start timestamp
 * and one output entry for each output of the streams given.
 */
class CapturedFrame(
    val request: RequestMetadata,
    val frameNumber: Long,
    val timestamp: Long,
    streams: Set<StreamInfo>,
) {
    /** One output of one stream that this frame can fill. */
    data class Output(val streamId: Int, val outputId: Int)

    /**
     * For stream 1 with outputs 10 and 11 and stream 2 with output 20, this gives (1,10), (1,11),
     * (2,20), in the set's iteration order.
     */
    val outputs: List<Output> = streams.flatMap { stream -> stream.outputs.map { Output(stream.id, it.id) } }

    /** What the request-level captor records for the frame: the request's metadata. */
    val info: RequestMetadata get() = request

    var dispatched = false
        /**
         * Readable anywhere, but set only from within the module.
         */
        internal set

    /** Where the frame stands; moved on with compare-and-set as its parts arrive. */
    val state: kotlinx.coroutines.flow.MutableStateFlow<FrameState> =
        kotlinx.coroutines.flow.MutableStateFlow(FrameState.STARTED)

    /** Listeners registered for the frame's completion. */
    val listeners: MutableList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
}
