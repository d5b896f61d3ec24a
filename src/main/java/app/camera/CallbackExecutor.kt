/*
 * Posts each command to handler, so tasks run one at a time on its looper's thread.
 */
package app.camera

import android.os.Handler
import java.util.concurrent.Executor

/** Runs each task on the thread of handler, in the order given; kind names the user. */
class CallbackExecutor(@JvmField val handler: Handler, @JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
