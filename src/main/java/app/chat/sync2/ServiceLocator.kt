/*
 * Broadcasts knowledge-base resource events through one hot SharedFlow, into which callers emit
 * without suspending.
 */
package app.chat.sync2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The knowledge base's shared services: here, the stream of its resource events. */
object ServiceLocator {
    /** One event of the knowledge base: what happened, to which resource, with what error (if any). */
    data class Event(val event: ResourceEvent, val resourceId: String?, val error: Any?)

    /**
     * There is no replay and 64 slots of extra buffer. tryEmit succeeds while fewer than 64 events
     * wait for the slowest collector, and with no collector at all every event is accepted and
     * lost.
     */
    private val eventFlow = MutableSharedFlow<Event>(extraBufferCapacity = 64)

    /** The knowledge base's events, as they are emitted (none is replayed to a later collector). */
    val events: SharedFlow<Event> = eventFlow.asSharedFlow()

    /** Sends an event to the collectors of [events]; an event finding the buffer full is dropped. */
    fun emit(event: ResourceEvent, resourceId: String?, error: Any?) {
        eventFlow.tryEmit(Event(event, resourceId, error))
    }
}
