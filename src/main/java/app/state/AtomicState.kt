/*
 * Holds a CreationState that callers change by compare-and-set through the shared updater.
 */
package app.state

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A creation state changed atomically through [STATE_UPDATER]. */
class AtomicState {
    /**
     * Must stay volatile and keep the name state, or newUpdater fails when the class loads.
     */
    @Volatile
    @JvmField
    var state: CreationState = CreationState.NONE

    companion object {
        @JvmField
        val STATE_UPDATER: AtomicReferenceFieldUpdater<AtomicState, CreationState> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicState::class.java, CreationState::class.java, "state")
    }
}
