/*
 * The flag is set inside the lock but the action runs outside it, so a second caller returns at
 * once instead of waiting for the first run to finish.
 */
package tasks

/** An action put off until execute is called; it runs once, however often execute is called. */
class DeferredAction(private val action: Runnable) {
    private var done = false

    fun execute() {
        synchronized(this) {
            if (done) return
            done = true
        }
        action.run()
    }
}
