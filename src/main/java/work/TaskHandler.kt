/*
 * Wraps a Handler on the given looper; both post calls return false if the looper is quitting.
 */
package work

import android.os.Handler
import android.os.Looper

/** Posts tasks to a looper's queue, at its end or at its front. */
class TaskHandler(looper: Looper) {
    private val handler = Handler(looper)

    fun post(task: Runnable, atFront: Boolean): Boolean =
        if (atFront) handler.postAtFrontOfQueue(task) else handler.post(task)
}
