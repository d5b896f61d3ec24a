/*
 * Split callbacks: one for success alone, one for any finish.
 */
package app.tasks

/** Told when a task succeeded and when it completed (either way). */
interface CompletionListener {
    fun onSuccess()

    fun onComplete()
}
