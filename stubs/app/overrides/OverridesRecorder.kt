// Stand-in for Airship's audience overrides provider (an AAR, under a project-side name): the
// channel overrides recorded, and the listeners told when they change.
package app.overrides

import app.cache.PendingStore
import java.util.concurrent.CopyOnWriteArrayList

class OverridesRecorder {
    val pendingChannels: Any = PendingStore()
    val listeners = CopyOnWriteArrayList<Runnable>()

    fun notifyChanged() {
        listeners.forEach { it.run() }
    }
}
