package events

/** Holds the listener told of each event. */
class EventListenerHolder(@JvmField val listener: (Event) -> Unit)
