// Stand-in for Jetpack DataStore's core (an AAR, under project-side names): the stored value with
// its version, the coordinator lock that init tasks run under, the cache of the last state read,
// and the task that runs the init tasks under the lock and then reads the data.
package app.datastore

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataState(val value: Any?, val version: Int)

class DataCache {
    @Volatile
    var current: DataState? = null
        private set

    /** Keeps state unless the cached one is newer. */
    fun tryUpdate(state: DataState) {
        synchronized(this) {
            val cached = current
            if (cached == null || cached.version <= state.version) current = state
        }
    }
}

class Coordinator {
    private val mutex = Mutex()

    suspend fun lock(block: suspend () -> Any?): Any? = mutex.withLock { block() }
}

class DataStoreCore(initial: Any?) {
    @Volatile
    var stored: Any? = initial

    @Volatile
    var version: Int = 0

    val cache = DataCache()
    private val coordinator = Coordinator()

    fun coordinator(): Coordinator = coordinator

    companion object {
        @JvmStatic
        suspend fun readData(store: DataStoreCore, hasLock: Boolean): DataState = DataState(store.stored, store.version)
    }
}

/** Runs each of the owner's init tasks (its third slot) on the stored value, drops them, then reads the data. */
class InitUnderLock(private val store: DataStoreCore, private val owner: app.audience.UpdateManager, completion: Any?) :
    suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        for (task in owner.third as List<*>) {
            val updated = (task as suspend (Any?) -> Any?).invoke(store.stored)
            if (updated != store.stored) {
                store.stored = updated
                store.version++
            }
        }
        owner.third = null
        return DataStoreCore.readData(store, true)
    }
}
