/*
 * Has a single method, so a lambda can stand in for it.
 */
package scheduling

/** Schedules the upload of stored events for a backend, after the given attempt number. */
fun interface WorkScheduler {
    fun schedule(backendName: String, attemptNumber: Int)
}
