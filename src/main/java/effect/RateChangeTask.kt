/*
 * Casts owner.target to FrameProcessorHost; another target throws ClassCastException, and a null
 * listener skips the call.
 */
package effect

import app.imaging.TaskWrapper

/** Tells the app's listener of the host that [owner] serves the new frame rate; [kind] 0. */
class RateChangeTask(private val owner: TaskWrapper, private val rate: Float, private val kind: Int) : Runnable {
    override fun run() {
        (owner.target as FrameProcessorHost).listener?.onRateChanged(rate)
    }
}
