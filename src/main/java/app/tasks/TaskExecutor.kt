/*
 * Being a fun interface, any lambda that takes a Runnable can serve as it.
 */
package app.tasks

/** Runs background work on its own thread or pool. */
fun interface TaskExecutor {
    fun execute(runnable: Runnable)
}
