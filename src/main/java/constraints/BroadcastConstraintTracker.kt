/*
 * Holds one boolean device state and its listeners. setState updates the state and notifies only
 * on a change, and a new listener receives the current value at once when it is known.
 */
package constraints

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A device condition told by broadcasts: kind 0 whether the device is charging, 1 whether the
 * battery is not low, any other whether storage is not low. Listeners hear each change.
 */
class BroadcastConstraintTracker(val kind: Int) {
    /** Null until the first broadcast tells it. */
    var state: Boolean? = null
        private set

    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without a
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    /** A listener added after the state is known hears it at once. */
    fun addListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
        state?.let(listener)
    }

    fun removeListener(listener: (Boolean) -> Unit) {
        listeners.remove(listener)
    }

    fun setState(newState: Boolean) {
        // Repeated values are dropped: setting true twice notifies once. The first call always
        // notifies, since null equals no Boolean.
        if (state == newState) return
        state = newState
        listeners.forEach { it(newState) }
    }
}
