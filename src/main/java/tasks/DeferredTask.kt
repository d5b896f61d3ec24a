/*
 * Each run call forwards to the action; nothing limits how often it runs.
 */
package tasks

/** Work put off until a view is attached; runs the action once per run call. */
class DeferredTask(private val action: Runnable) : Runnable {
    override fun run() {
        action.run()
    }
}
