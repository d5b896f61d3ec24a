/*
 * Holds an optional read-observer callback, which getReadObserver gives back unchanged; it is null
 * when none was given.
 */
package snapshots

/** A view of observable state; [readObserver] is told of each state read in it. */
class Snapshot(private val readObserver: ((Any) -> Unit)?) {
    fun getReadObserver(): ((Any) -> Unit)? = readObserver
}
