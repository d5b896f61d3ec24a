/*
 * Keeps a player's listeners in a copy-on-write list and calls each one, in adding order, with an
 * event.
 */
package player

import events.ListenerEvent
import java.util.concurrent.CopyOnWriteArrayList

/** A player's listeners; each event is handed to every one, with the event's flag. */
class PlayerListeners {
    private val listeners = CopyOnWriteArrayList<PlayerListener>()

    fun add(listener: PlayerListener) {
        // No duplicate check: a listener added twice is called twice per event.
        listeners.add(listener)
    }

    /** Hands event to every listener; eventFlag names the kind of event. */
    @Suppress("UNUSED_PARAMETER")
    fun sendEvent(eventFlag: Int, event: ListenerEvent) {
        // Iteration walks a snapshot, so listeners added meanwhile miss this event.
        for (listener in listeners) {
            event.invoke(listener)
        }
    }

    /** Hands every listener to action, in the order they were added. */
    fun forEach(action: (PlayerListener) -> Unit) {
        for (listener in listeners) {
            action(listener)
        }
    }
}
