/*
 * Wraps an Executor; run hands each task straight to it.
 */
package threads

import java.util.concurrent.Executor

/** Runs a camera pipe's background work on [executor]. */
class GRunner(@JvmField val executor: Executor) {
    fun run(task: Runnable) = executor.execute(task)
}
