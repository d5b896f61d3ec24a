package app.camera.stream

import app.flow.CoroutineState
import app.flow.RefreshLambda
import com.urbanairship.messagecenter.MessageStore
import inbox.InboxMessage
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The inbox bound to its message [store] (app.flow.EventQueryState), its [events]
 * (streams.EventFlow) and the channel it follows ([channelState], state.ChannelState): an update of
 * its channel (app.flow.SyncCollectLambda) reads the store again, and the LOCAL event that follows
 * (app.flow.FlowCollectLambda) gives [messages].
 */
class ActivityBinding(val store: Any?, val events: Any?, val channelState: Any?) {
    /** The inbox's messages as last read from the store, newest first; deleted rows left out. */
    val messages = MutableStateFlow<List<InboxMessage>>(emptyList())

    /** An event of [events]: on LOCAL the messages are made again from the store's rows. */
    suspend fun process(event: Any?) {
        if (event == CoroutineState.LOCAL) {
            messages.value = MessageStore.rows.value.mapNotNull { it.a() }.sortedWith(InboxMessage.ORDER)
        }
    }

    /** The channel [channelId] was updated: the inbox is refreshed. */
    suspend fun update(channelId: Any?) {
        refresh()
    }

    /** Reads the store again, then pushes LOCAL to the events. */
    suspend fun refresh() {
        coroutineScope { RefreshLambda(this@ActivityBinding).invoke(this) }
    }
}
