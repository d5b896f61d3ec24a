/*
 * Forwards every task to an executor service and exposes a lock object for coordinating its
 * shutdown.
 */
package camera.tasks

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/** An executor that hands its tasks to [delegate] and can be shut down once, under [lock]. */
class ShutdownableExecutor(@JvmField val delegate: ExecutorService) : Executor {
    @JvmField
    val lock = Any()

    override fun execute(command: Runnable) {
        // execute takes no lock and hands the task straight to the delegate.
        delegate.execute(command)
    }
}
