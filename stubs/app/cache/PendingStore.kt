// Stand-in for Airship's cached value list (an AAR, under a project-side name): entries put in it,
// oldest first.
package app.cache

import java.util.concurrent.CopyOnWriteArrayList

class PendingStore {
    val entries = CopyOnWriteArrayList<Any>()

    fun put(entry: Any) {
        entries.add(entry)
    }
}
