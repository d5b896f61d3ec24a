/*
 * ready starts false and only handleReady sets it; nothing here turns it back to false.
 */
package effect

import java.util.concurrent.Executor
import media.FrameProcessorListener

/**
 * Runs a video frame processor: the executor its events reach the app's [listener] on, whether a
 * frame with timestamp 0 was seen, the last frame's timestamp and whether it is ready.
 */
class FrameProcessorHost(val executor: Executor, val listener: FrameProcessorListener?) {
    var sawZeroTimestamp = false
    var lastTimestamp = 0L
    var ready = false
        private set

    /**
     * ready is set before the listener is told, so the listener already sees it true; a null
     * listener gets no callback.
     */
    fun handleReady() {
        ready = true
        listener?.onReady()
    }
}
