/*
 * Holds pending channel data and a list of change callbacks.
 */
package app.overrides

import app.cache.PendingStore

/** Records the overrides of channels and tells its listeners when they change. */
class OverridesRecorder {
    @JvmField
    val pendingChannels: Any = PendingStore()

    @JvmField
    val listeners = ArrayList<() -> Unit>()

    fun notifyChanged() {
        // Iterates over a copy, so a listener can add or remove listeners during the call without
        // causing a ConcurrentModificationException.
        for (listener in ArrayList(listeners)) listener()
    }
}
