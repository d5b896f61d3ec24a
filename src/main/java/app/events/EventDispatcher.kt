/*
 * Keeps listeners in a copy-on-write list, so dispatch walks a snapshot and listeners may add or
 * remove listeners mid-dispatch. A lambda added twice is called twice and needs two removals.
 */
package app.events

import app.events.model.Event
import java.util.concurrent.CopyOnWriteArrayList

/** Hands each event to its listeners, in the order they were added. */
class EventDispatcher {
    private val listeners = CopyOnWriteArrayList<(Event) -> Unit>()

    fun addListener(listener: (Event) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (Event) -> Unit) {
        listeners.remove(listener)
    }

    fun dispatch(event: Event) {
        for (listener in listeners) listener(event)
    }
}
