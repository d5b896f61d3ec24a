/*
 * Keeps each thread's current snapshot in a ThreadLocal, which starts as null.
 * makeCurrentNonObservable installs a snapshot with no read observer and hands back the snapshot
 * that was there. The caller passes that value to restoreNonObservable to put it back.
 */
package snapshothelpers

import snapshots.Snapshot

/** The snapshot each thread reads state in, and reading without observation. */
object SnapshotHelpers {
    private val current = ThreadLocal<Snapshot?>()

    @JvmStatic
    fun currentThreadSnapshot(): Snapshot? = current.get()

    /**
     * Makes reads on this thread unobserved until restored: a snapshot with no read observer
     * stands in for [snapshot]. Gives the snapshot that was current.
     */
    @JvmStatic
    fun makeCurrentNonObservable(snapshot: Snapshot?): Snapshot? {
        val previous = current.get()
        // A null argument clears the slot rather than installing a snapshot with no observer.
        current.set(if (snapshot == null) null else Snapshot(null))
        return previous
    }

    /** Undoes makeCurrentNonObservable: [previous] is current again. */
    @JvmStatic
    fun restoreNonObservable(snapshot: Snapshot?, previous: Snapshot?, readObserver: ((Any) -> Unit)?) {
        current.set(previous)
    }
}
