/*
 * Shared mutable state about camera presence, with no behaviour of its own.
 */
package presence

/**
 * Tracks which cameras are present: the current set, the entries by camera, their count and the
 * changes still to report. Read and changed under [lock]; inactive once tracking stops.
 */
class PresenceTracker {
    /**
     * Volatile, so other threads see a stop without taking the lock.
     */
    @Volatile
    var active = true
    val lock = Any()
    var current: Any? = null
    var entries: Any = emptyMap<Any?, Any?>()
    var count = 0
    val pending: MutableCollection<Any?> = ArrayList()
}
