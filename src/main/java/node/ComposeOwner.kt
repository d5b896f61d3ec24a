/*
 * The owner and the observer pair each target with a change callback, held in a weak map. A target
 * no longer referenced elsewhere drops out of the map by itself.
 */
package node

import java.util.WeakHashMap

/** What hosts a composition's layout nodes; its [snapshotObserver] reruns blocks when what they read changes. */
class ComposeOwner {
    val snapshotObserver = SnapshotObserver()
}

/** Runs blocks for targets, and tells each target's callback when the target is to run again. */
class SnapshotObserver {
    private val callbacks = WeakHashMap<Any, (Any) -> Unit>()

    /** Runs [block] for [target]; [onChanged] is told when the target changes. */
    fun a(target: Any, onChanged: (Any) -> Unit, block: () -> Unit) {
        // The callback is stored before the block runs, so a change reported during the block
        // already reaches it. Running the same target again replaces its old callback.
        callbacks[target] = onChanged
        block()
    }

    /** Tells [target]'s callback that what it read changed; false when nothing observes it. */
    fun notifyChanged(target: Any): Boolean {
        val callback = callbacks[target] ?: return false
        callback(target)
        return true
    }
}
