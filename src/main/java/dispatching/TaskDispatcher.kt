/*
 * Abstracts where Runnables run; dispatch hands one over.
 */
package dispatching

/** Runs the tasks handed to it on its own thread or threads. */
interface TaskDispatcher {
    fun dispatch(task: Runnable)
}
