/*
 * Reports how many stored events still wait for a named backend.
 */
package persistence

/** Where events wait until they are sent: the number waiting for a backend. */
fun interface EventStore {
    fun pendingCount(backendName: String): Int
}
