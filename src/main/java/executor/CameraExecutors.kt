/*
 * Supplies one shared direct executor that runs camera callbacks inline.
 */
package executor

import java.util.concurrent.Executor

/** The executors camera callbacks run on. */
object CameraExecutors {
    /**
     * A single instance, so every defaultExecutor call hands back the same executor.
     */
    private val direct = Executor { it.run() }

    /** Runs each task at once, on the thread that hands it over. */
    @JvmStatic
    fun defaultExecutor(): Executor = direct
}
