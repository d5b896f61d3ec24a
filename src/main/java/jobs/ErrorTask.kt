/*
 * A Runnable that hands a processing exception to the host's listener when it runs; with no
 * listener set, the run does nothing.
 */
package jobs

import effect.FrameProcessorHost
import media.FrameProcessingException

/** Tells the app's listener of [host] of a processing error; [kind] 25 is that. */
class ErrorTask(private val kind: Int, private val host: FrameProcessorHost, private val exception: FrameProcessingException) : Runnable {
    override fun run() {
        host.listener?.onProcessingError(exception)
    }
}
