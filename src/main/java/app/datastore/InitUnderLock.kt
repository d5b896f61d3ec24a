/*
 * Applies the owner's init tasks in one pass over the stored value; Coordinator.lock runs it under
 * the store's mutex.
 */
package app.datastore

import app.audience.UpdateManager

/**
 * The store's initialisation under its coordinator's lock: each init task of [owner] (its third
 * slot, functions from the stored value to the new one) runs on the value in turn, and the result
 * is written once.
 */
class InitUnderLock(private val store: DataStoreCore, private val owner: UpdateManager, private val previous: DataState?) {
    suspend fun run(): DataState {
        // Without a previous snapshot it starts from the store's current value.
        val start = previous ?: DataStoreCore.readData(store, false)
        var value = start.value
        for (task in owner.third as List<*>) {
            @Suppress("UNCHECKED_CAST")
            value = (task as (Any?) -> Any?)(value)
        }
        // Compared with equals, so tasks that yield an equal value write nothing and leave the
        // version unchanged.
        if (value != start.value) store.write(value)
        return DataStoreCore.readData(store, true)
    }
}
