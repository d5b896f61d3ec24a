/*
 * An Executor that posts each command to an Android Handler's queue; kind is stored but never
 * read.
 */
package concurrent

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/** Runs commands on [handler]'s thread. */
class HandlerExecutor(private val handler: Handler, private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        // Handler.post returns false when its looper is quitting, so the command would never run;
        // that case is reported as a RejectedExecutionException.
        if (!handler.post(command)) throw RejectedExecutionException("$handler is shutting down")
    }
}
