/*
 * A synchronized map from id to entry. Each call locks the store, so callers holding that lock can
 * combine several steps.
 */
package app.store

/** Entries by id. Callers that need several steps to stay together lock on the store. */
class EntryStore {
    private val entries = HashMap<String, Any>()

    fun put(id: String, entry: Any) = synchronized(this) { entries[id] = entry }

    fun find(id: String): Any? = synchronized(this) { entries[id] }
}
