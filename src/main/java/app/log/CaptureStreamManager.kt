/*
 * Routes camera capture callbacks to FrameCaptor objects built from a StreamGraph. The constructor
 * builds one frame-level captor. For each stream sink in the graph it also builds a map from
 * output key to captor. Later callbacks find captors by stream id and output id. onReadoutStarted
 * wraps the request in a CapturedFrame, starts the frame on the frame-level captor and on each
 * output's captor, enqueues non-repeating requests on the queue, then dispatches a FrameNotifier.
 * Failure and buffer callbacks drop the frame on every captor of the affected streams, and close
 * shuts the queue and every captor.
 */
package app.log

import android.os.Build
import app.media.CallbackDispatcher
import app.player.DataUtils
import camera.CaptureError
import camera.CaptureRequest2
import camera.Listener
import camera.RequestFailure
import camera.RequestMetadata
import camera.StreamId
import camera.StreamInfo
import camera.StreamKey
import capture.CaptureMode
import graph.StreamGraph
import metadata.CompoundAudienceSelector

public class CaptureStreamManager(
    streamGraph: StreamGraph,
    frameCaptureQueue: FrameCaptureQueue,
    strictTimestamps: Boolean
) : AutoCloseable, Listener {
    val streamGraph: StreamGraph
    val frameCaptureQueue: FrameCaptureQueue
    /**
     * Single FRAME-mode captor that receives frame-level results and errors; per-output captors
     * live in streamMap.
     */
    val frameCaptor: FrameCaptor
    /**
     * Built once in init, so a stream or output added to the graph later has no captor; read by
     * the failure, buffer and readout callbacks.
     */
    val streamMap: Map<StreamId, Map<StreamKey, FrameCaptor>>
    /**
     * StreamInfo for every stream in streamMap, handed to each CapturedFrame; being a Set, equal
     * infos collapse into one entry.
     */
    val streamKeys: Set<StreamInfo>
    val callbackRegistry: CallbackDispatcher

    init {
        this.streamGraph = streamGraph
        this.frameCaptureQueue = frameCaptureQueue
        this.frameCaptor = FrameCaptor(CaptureMode.FRAME, ZeroDuration.instance)
        // Each configured stream gets one captor per output, keyed by the output's id.
        this.streamMap = streamGraph.streamSinks.mapValues { (streamId, frameSink) ->
            // Get the output configuration for this stream.
            val config = checkNotNull(streamGraph.getStream(streamId.value))
            val sourceProvider = streamGraph.getSourceProvider(streamId.value)!!
            val options = sourceProvider.options
            if (Build.VERSION.SDK_INT >= 33) {
                options.forEach { }
            }
            val timestampAdjustment =
                if (strictTimestamps) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        throw NullPointerException()
                    }
                    if (Build.VERSION.SDK_INT >= 33) {
                        throw NullPointerException()
                    }
                    ZeroDuration.instance
                } else {
                    ZeroDuration.instance
                }
            // One OUTPUT-mode captor per configured output; if two outputs share an id, the later
            // captor replaces the earlier one under the same StreamKey.
            val frameKeys = buildMap {
                config.outputs.forEach {
                    val captor = FrameCaptor(CaptureMode.OUTPUT, timestampAdjustment)
                    put(StreamKey(it.id), captor)
                }
            }
            DataUtils(frameKeys as java.io.Serializable, frameSink)
            frameKeys
        }
        this.streamKeys = this.streamMap.keys.map {
            checkNotNull(streamGraph.getStream(it.value))
        }.toSet()
        this.callbackRegistry = CallbackDispatcher(23)
    }

    override fun onCaptureFailed(
        request: RequestMetadata,
        frameNumber: Long,
        captureFailure: RequestFailure
    ) {
        // The frame-level captor gets this error before the abort check, so aborted failures still
        // reach it.
        val error = CaptureError(10)

        frameCaptor.onFrameResult(frameNumber, error)

        // Aborted failures stop here, so per-output captors keep the frame.
        if (captureFailure.isAborted()) {
            return
        }

        val streams = request.streams().keys
        streams.forEach { streamConfig ->
            val streamId = StreamId(streamConfig.value)
            // Streams in the request that have no captors are skipped rather than treated as
            // errors.
            val captors = streamMap[streamId] ?: return@forEach
            captors.values.forEach { captor ->
                captor.dropFrame(frameNumber)
            }
        }
    }

    override fun close() {
        // The queue is closed before any captor, so no further request is accepted while captors
        // shut down.
        frameCaptureQueue.close()
        frameCaptor.close()
        streamMap.values.forEach { captors ->
            captors.values.forEach { captor ->
                captor.close()
            }
        }
    }

    override fun onBufferReady(
        request: RequestMetadata,
        frameNumber: Long,
        streamId: Int,
        outputId: Int
    ) {
        val stream = StreamId(streamId)
        // Unknown streams are ignored; a known stream without a source provider, or an outputId
        // missing from its map, throws IllegalStateException.
        val captors = streamMap[stream] ?: return
        checkNotNull(streamGraph.getSourceProvider(streamId))
        check(captors.containsKey(StreamKey(outputId)))
        // Every captor of the stream drops the frame, not only the one for outputId.
        captors.values.forEach { captor -> captor.dropFrame(frameNumber) }
    }

    override fun submitRequest(request: CaptureRequest2) {
        frameCaptureQueue.enqueue(request)
    }

    override fun onCaptureResult(
        request: RequestMetadata,
        frameNumber: Long,
        result: CompoundAudienceSelector
    ) {
        // Only the frame-level captor sees the result; per-output captors are not told.
        frameCaptor.onFrameResult(frameNumber, result)
    }

    override fun onReadoutStarted(
        request: RequestMetadata,
        frameNumber: Long,
        timestamp: Long
    ) {

        val screenCaptureRequest = CapturedFrame(
            request,
            frameNumber,
            timestamp,
            streamKeys
        )

        // The frame-level captor gets frameNumber in the third argument, where per-output captors
        // below get the timestamp.
        frameCaptor.onFrameStarted(
            frameNumber,
            timestamp,
            frameNumber,
            screenCaptureRequest.info
        )

        screenCaptureRequest.outputs.forEach {
            val streamId = StreamId(it.streamId)
            // Every output the frame lists must have a captor, or IllegalStateException is thrown
            // partway through starting the outputs.
            val captors = checkNotNull(streamMap[streamId])
            val captor = checkNotNull(captors[StreamKey(it.outputId)])
            captor.onFrameStarted(
                frameNumber,
                timestamp,
                timestamp,
                it
            )

            // Streams that are not part of this request drop the frame.
            if (!request.streams().keys.contains(StreamId(it.streamId))) {
                captor.dropFrame(screenCaptureRequest.frameNumber)
            }
        }

        val notifier = FrameNotifier(screenCaptureRequest)
        // Repeating requests are not enqueued here.
        if (!request.isRepeating()) {
            frameCaptureQueue.enqueue(request.request)
        }
        // Dispatch comes last, after every captor has started the frame.
        notifier.dispatch()
    }
}
