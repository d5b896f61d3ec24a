/*
 * Shares one cached thread pool built with a common thread factory, and wraps it in a new
 * dispatcher on each newScheduler call.
 */
package app.preferences2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.timing.ExecutorDispatcher
import app.timing.ThreadFactories

public object ExecutorHolder {
    @JvmField
    public val executor: ExecutorService = Executors.newCachedThreadPool(ThreadFactories.factory)

    @JvmStatic
    public fun newScheduler(): ExecutorDispatcher {
        return ExecutorDispatcher(this.executor)
    }
}
