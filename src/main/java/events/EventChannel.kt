/*
 * trySend never suspends. It fails when the channel is full or closed; at the default UNLIMITED
 * capacity, only a closed channel makes send return false.
 */
package events

import kotlinx.coroutines.channels.Channel

/** A sink that queues its signals on [channel] for a collector, without waiting. */
class EventChannel(capacity: Int = Channel.UNLIMITED) : EventSink {
    val channel: Channel<Any?> = Channel(capacity)

    override fun send(event: Any?): Boolean = channel.trySend(event).isSuccess
}
