/*
 * Keeps at most one pending value and hands it to the EntryStore only on a committing prepare.
 */
package app.session

import app.store.EntryKey
import app.store.EntryStore

/**
 * A session that writes one entry under key. The entry stays pending until prepare(true) puts it
 * into the store; prepare(false) drops it.
 */
class EntrySession(val store: EntryStore, val key: EntryKey) {
    var pending: Any? = null

    fun prepare(commit: Boolean) {
        val entry = pending
        // Cleared before the put, so a second prepare does nothing, and a null pending value never
        // reaches the store.
        pending = null
        if (commit && entry != null) store.put(key.id, entry)
    }
}
