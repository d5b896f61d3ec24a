/*
 * Casts owner.target to FrameProcessorHost, so another target throws ClassCastException; a null
 * listener means nothing is reported.
 */
package effect

import app.imaging.TaskWrapper

/** Tells the app's listener of the host that [owner] serves the new output size; [kind] 0. */
class SizeChangeTask(private val owner: TaskWrapper, private val width: Int, private val height: Int, private val kind: Int) : Runnable {
    override fun run() {
        (owner.target as FrameProcessorHost).listener?.onOutputSizeChanged(width, height)
    }
}
