/*
 * Records a capture's frames as callbacks report them. onFrameStarted makes a Frame, onFrameResult
 * attaches a result to it or parks the result until the start comes, and dropFrame discards a
 * frame and refuses any later start or result for its number. Every call takes the one lock, so
 * callbacks may come from different threads. close empties the frame and parked maps but keeps the
 * dropped set, so isDropped still answers afterwards.
 */
package app.log

import capture.CaptureMode

/**
 * Follows the frames of a request (mode FRAME) or of one stream output (mode OUTPUT): each started
 * frame with its timestamps and the result or error it gets, and the frames dropped. A result that
 * comes before its frame starts waits for it. After close nothing more is recorded.
 */
class FrameCaptor(val mode: CaptureMode, val timestampAdjustment: ZeroDuration) : AutoCloseable {

    /** A started frame; aligned when its timestamp and sensor timestamp differ by the offset. */
    class Frame(val frameNumber: Long, val timestamp: Long, val sensorTimestamp: Long, val info: Any?, val aligned: Boolean) {
        /**
         * Null until a result comes; it is set either at start, from a parked result, or later by
         * onFrameResult.
         */
        var result: Any? = null
    }

    private val lock = Any()
    private val frames = LinkedHashMap<Long, Frame>()
    private val pendingResults = HashMap<Long, Any>()
    private val dropped = LinkedHashSet<Long>()
    var closed = false
        private set

    fun onFrameStarted(frameNumber: Long, timestamp: Long, sensorTimestamp: Long, info: Any?) {
        synchronized(lock) {
            if (closed || frameNumber in dropped) return
            val frame = Frame(frameNumber, timestamp, sensorTimestamp, info,
                timestampAdjustment.isDifferenceZero(timestamp, sensorTimestamp))
            // remove hands over a result that came early and clears it from the parked map in one
            // step; it gives null when none came.
            frame.result = pendingResults.remove(frameNumber)
            frames[frameNumber] = frame
        }
    }

    fun onFrameResult(frameNumber: Long, result: Any) {
        synchronized(lock) {
            if (closed || frameNumber in dropped) return
            val frame = frames[frameNumber]
            if (frame != null) frame.result = result else pendingResults[frameNumber] = result
        }
    }

    fun dropFrame(frameNumber: Long) {
        synchronized(lock) {
            if (closed) return
            frames.remove(frameNumber)
            pendingResults.remove(frameNumber)
            // Remembered so a start or result for this number that comes afterwards is ignored.
            dropped.add(frameNumber)
        }
    }

    fun frame(frameNumber: Long): Frame? = synchronized(lock) { frames[frameNumber] }

    fun isDropped(frameNumber: Long): Boolean = synchronized(lock) { frameNumber in dropped }

    override fun close() {
        synchronized(lock) {
            closed = true
            frames.clear()
            pendingResults.clear()
        }
    }
}
