/*
 * Keeps one current snapshot per thread. Callers wrap an unobserved read in
 * makeCurrentNonObservable and restoreNonObservable, passing back the previous snapshot the first
 * call returned.
 */
package app.lazyitems

/**
 * The snapshot of state the current thread reads in, with the observer told of each read. A read
 * may be made unobserved by taking the snapshot out for its duration.
 */
object SnapshotHelpers {
    class Snapshot(private val observer: ((Any?) -> Unit)?) {
        fun readObserver(): ((Any?) -> Unit)? = observer
    }

    /**
     * A ThreadLocal, so each thread sees only the snapshot it entered itself.
     */
    private val current = ThreadLocal<Snapshot?>()

    @JvmStatic
    fun currentSnapshot(): Snapshot? = current.get()

    @JvmStatic
    fun enter(snapshot: Snapshot?) {
        current.set(snapshot)
    }

    /** Takes [snapshot] out as the current one, so reads go unobserved; gives what was current. */
    @JvmStatic
    fun makeCurrentNonObservable(snapshot: Snapshot?): Snapshot? {
        val previous = current.get()
        // A null snapshot leaves the current one in place; only a non-null one clears it.
        if (snapshot != null) current.set(null)
        return previous
    }

    @JvmStatic
    fun restoreNonObservable(snapshot: Snapshot?, previous: Snapshot?, readObserver: ((Any?) -> Unit)?) {
        current.set(previous)
    }
}
