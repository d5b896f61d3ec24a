/*
 * Wraps a kotlinx channel built with the given capacity, which callers offer events to without
 * suspending.
 */
package app.channels

import kotlinx.coroutines.channels.Channel

/** A channel of events with a fixed [capacity]; [channel] carries them. */
class EventChannel(val capacity: Int) {
    /**
     * A capacity of 0 makes a rendezvous channel, where trySend fails unless a receiver is
     * waiting.
     */
    val channel: Channel<Any?> = Channel(capacity)

    /** Offers an event without waiting; false when the channel is full or closed. */
    fun send(event: Any?): Boolean = channel.trySend(event).isSuccess
}
