/*
 * Wraps an untyped upstream flow as a typed Flow of message lists.
 */
package app.chat3

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * The messages of a flow of kept message records: each list of records the data source emits
 * goes on as the messages they hold, newest first. mode names the observation it maps (1: a
 * chat's messages, 2: those of one type).
 */
class MessagesFlowMapper(
    private val flow: Flow<*>,
    private val repository: MessageRepository,
    val mode: Int
) : Flow<List<Message>> {
    /**
     * Each collection collects the upstream anew; nothing is read before then.
     */
    override suspend fun collect(collector: FlowCollector<List<Message>>) {
        flow.collect { records ->
            val dataSource = repository.messagesDataSource()
            // Each emission must be a List of JSONObject or the cast throws; the data source is
            // fetched for each emission, and mode is never read.
            collector.emit((records as List<*>).map { dataSource.toMessage(it as JSONObject) }.sortedByDescending { it.serverTime })
        }
    }
}
