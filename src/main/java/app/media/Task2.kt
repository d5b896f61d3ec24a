/*
 * Runs on whatever thread executes it. Kind 1 passes value to every listener of the holder; any
 * other kind throws when the task is run, not when it is posted.
 */
package app.media

import app.value.ValueHolder

/** A job posted for a holder; [kind] selects which one runs. */
class Task2(val holder: ValueHolder, val value: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Tells the holder's listeners of the value it was given.
            1 -> holder.listeners.forEach { it(value) }
            else -> throw IllegalArgumentException("Unknown task $kind")
        }
    }
}
