/*
 * Dispatches on kind: 20 runs a WorkItem's perform, and any other kind does nothing.
 */
package app.network.adapter

import app.core.WorkItem

/** Runs its target on an executor; [kind] says what the target is. */
class TaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            20 -> (target as WorkItem).perform()
        }
    }
}
