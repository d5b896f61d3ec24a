/*
 * A single-method interface, so a lambda can serve as the task thread's executor.
 */
package executors

/** Runs background work of the work runtime on its task thread. */
fun interface TaskExecutor {
    fun executeOnTaskThread(runnable: Runnable)
}
