/*
 * Keeps the opt-in flag in a state flow, changed through setOptedIn, and holds an event store that
 * is set later.
 */
package push

import flows.StateFlowImpl

/** The app's push notifications: whether the user has opted in, as a watched state. */
class PushManager(optedIn: Boolean) {
    @JvmField
    val stateHolder = PushStateHolder(StateFlowImpl(optedIn))

    fun setOptedIn(optedIn: Boolean) {
        // Watchers of stateHolder.flow see this write.
        stateHolder.flow.state.value = optedIn
    }

    /** Where the push events wait to be sent; set once the event database is open. */
    lateinit var eventStore: PushEventStore
}
