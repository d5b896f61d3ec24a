/*
 * Holds one value and a version counter: readData takes snapshots, DataCache keeps the newest one,
 * and the Coordinator's mutex runs InitUnderLock blocks one at a time.
 */
package app.datastore

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A store of one value: reads go through [cache], writes bump the version. Its coordinator's lock
 * keeps the one-time initialisation away from other writers.
 */
class DataStoreCore(initialValue: Any?) {
    @Volatile
    private var stored: Any? = initialValue

    @Volatile
    private var version = 0

    private val coordinator = Coordinator()

    @JvmField
    val cache = DataCache()

    fun coordinator(): Coordinator = coordinator

    /** Replaces the stored value, as a new version. */
    fun write(value: Any?) {
        stored = value
        // The increment is a separate read and write, so writes that overlap outside the
        // coordinator's lock can share a version number.
        version++
    }

    class Coordinator {
        private val mutex = Mutex()

        suspend fun lock(block: InitUnderLock): Any? = mutex.withLock { block.run() }
    }

    /** The last data read; an older version never replaces a newer one. */
    class DataCache {
        @Volatile
        var current: DataState? = null
            private set

        @Synchronized
        fun tryUpdate(state: DataState) {
            val known = current
            // Equal versions replace the cached state; e.g. with v3 cached, v2 is ignored and v3
            // replaces it.
            if (known == null || state.version >= known.version) current = state
        }
    }

    companion object {
        /**
         * Reads value and version as two separate volatile reads.
         */
        @JvmStatic
        suspend fun readData(store: DataStoreCore, afterInit: Boolean): DataState = DataState(store.stored, store.version)
    }
}
