/*
 * Runnable that tells the host's listener processing ended; the target must be a
 * FrameProcessorHost.
 */
package dispatch

import app.imaging.TaskWrapper
import effect.FrameProcessorHost

/** Tells the app's listener of the host that [owner] serves that processing ended; [kind] 23. */
class CallbackTask(private val owner: TaskWrapper, private val kind: Int) : Runnable {
    override fun run() {
        (owner.target as FrameProcessorHost).listener?.onEnded()
    }
}
