/*
 * Builds one cached thread pool lazily, on the first get(). Its daemon threads are named
 * background-1, background-2 and so on, so they don't keep the process alive.
 */
package common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** The app's shared pool of background threads for short blocking work. */
object BackgroundExecutors {
    private val count = AtomicInteger()

    private val executor: ExecutorService by lazy {
        Executors.newCachedThreadPool(ThreadFactory { runnable ->
            Thread(runnable, "background-" + count.incrementAndGet()).apply { isDaemon = true }
        })
    }

    @JvmStatic
    fun get(): ExecutorService = executor
}
