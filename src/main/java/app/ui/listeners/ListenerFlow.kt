/*
 * Filters and maps each list of chat messages into the image entries the viewer shows, emitting
 * one result list for each upstream list, possibly empty.
 */
package app.ui.listeners

import com.zoho.livechat.android.models.a_2
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The images of a flow of a chat's message lists, as the image viewer pages through them: of each
 * list, in its order, the image messages whose file is kept on the device, with the sender's name
 * and the server time (the client time while the server has not stamped it). kind names the
 * observation it maps (4: a chat's image messages).
 */
class ListenerFlow(private val flow: Flow<*>, val kind: Int) : Flow<List<a_2>> {
    override suspend fun collect(collector: FlowCollector<List<a_2>>) {
        // The whole emission must be a List of Message, or the casts throw ClassCastException.
        // Input order is kept, because mapNotNull only drops entries.
        flow.collect { messages ->
            collector.emit((messages as List<*>).mapNotNull { image(it as Message) })
        }
    }

    private fun image(message: Message): a_2? {
        // The path check comes first, so a message without extras or without a local path is
        // dropped whatever its type.
        val path = message.extras?.localFilePath ?: return null
        if (message.messageType != Message.MessageType.Image) return null
        // A server time of zero or less counts as not stamped. For example, serverTime 0 with
        // clientTime 42 gives 42.
        val time = message.serverTime.takeIf { it > 0 } ?: message.clientTime
        // A message without an attachment gets a null file name.
        return a_2(message.id, message.attachment?.fileName, message.senderName, time, File(path))
    }
}
