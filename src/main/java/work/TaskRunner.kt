/*
 * Runs a DeferredTask's action when kind is 3; every other kind does nothing.
 */
package work

/** Runs its target when a handler gets to it; [kind] says what the target is. */
class TaskRunner(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as DeferredTask).action.run()
        }
    }
}
