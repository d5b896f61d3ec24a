/*
 * Supplies one shared factory of daemon threads for pools.
 */
package app.timing

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** The thread factories of the app's own pools. */
object ThreadFactories {
    /**
     * Shared by every pool that uses the factory and starting at 1, so names never repeat:
     * app-pool-1, then app-pool-2, whichever pool asks.
     */
    private val count = AtomicInteger(1)

    /** Numbered background threads that do not keep the process alive. */
    @JvmField
    val factory: ThreadFactory = ThreadFactory { runnable ->
        Thread(runnable, "app-pool-" + count.getAndIncrement()).apply { isDaemon = true }
    }
}
