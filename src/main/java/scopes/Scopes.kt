/*
 * Runs a task inside coroutineScope, so a child's failure reaches the caller, and returns the
 * task's result.
 */
package scopes

import kotlinx.coroutines.coroutineScope
import tasks.TrackedTask

object Scopes {
    /** Runs [task] in a scope of its own; returns when it and all it started are done. */
    @JvmStatic
    suspend fun runScoped(task: TrackedTask): Any? = coroutineScope { task.run() }
}
