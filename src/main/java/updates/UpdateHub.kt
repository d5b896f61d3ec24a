/*
 * Notifies every listener on the publishing thread, and listeners get no payload: they learn only
 * that something was published, and can read the content just from latest, which non-sticky
 * updates leave unchanged.
 */
package updates

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands updates on: each published update tells every registered [UpdateListener]; a sticky one is
 * also kept as [latest] for those that read it later.
 */
class UpdateHub {
    /**
     * Copy-on-write, so a listener registering during a publish leaves the running loop untouched;
     * addIfAbsent keeps each listener once.
     */
    private val listeners = CopyOnWriteArrayList<UpdateListener>()

    @Volatile
    var latest: Any? = null
        private set

    fun register(listener: UpdateListener) {
        listeners.addIfAbsent(listener)
    }

    fun publish(update: Any, sticky: Boolean) {
        // Set before notifying, so a listener that reads latest sees this update.
        if (sticky) {
            latest = update
        }
        for (listener in listeners) {
            listener.onUpdate()
        }
    }

    companion object {
        @JvmField
        val shared = UpdateHub()
    }
}
