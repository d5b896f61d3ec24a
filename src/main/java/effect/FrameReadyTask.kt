/*
 * run casts owner.target to FrameProcessorHost, so any other target throws ClassCastException; a
 * null listener makes run do nothing.
 */
package effect

import app.imaging.TaskWrapper

/** Tells the app's listener of the host that [owner] serves that a frame is ready; [kind] 0. */
class FrameReadyTask(private val owner: TaskWrapper, private val timestamp: Long, private val flag: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        (owner.target as FrameProcessorHost).listener?.onOutputFrameAvailable(timestamp, flag)
    }
}
