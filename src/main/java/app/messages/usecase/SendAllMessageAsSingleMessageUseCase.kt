/*
 * Keeps a batch of outgoing messages for one chat as a single all-or-nothing step on the IO
 * dispatcher. Every message id is looked up first, and if any one is already kept and did not
 * fail, the whole batch is refused. Otherwise each message gets the chat and conversation ids, the
 * shared meta when one is given, and the status outgoingStatus picks from its attachment, and is
 * then saved. Any exception becomes an Error with code -1.
 */
package app.messages.usecase

import app.chat3.MessageRepository
import app.errors.MessageAlreadyDeliveredError
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends a batch of messages as one (the files picked for one send, each carrying the batch's ids). */
class SendAllMessageAsSingleMessageUseCase(messagesRepository: MessageRepository) {
    @JvmField
    val repository: MessagesRepository = messagesRepository

    /**
     * Keeps every message of the batch for the conversation's chat on its way out, as a single send
     * does (a text Sending, a file still on the device Uploading, one that is gone failed), with the
     * meta when one is given; the data is the batch kept. Nothing is kept when one of them is already
     * kept and did not fail (an error: already delivered), so the batch never goes in part. The
     * visitor is the server's to read, which this device's store does not reach.
     */
    suspend operator fun invoke(
        conversationId: String,
        chatId: String,
        visitorId: String,
        messages: List<Message>,
        meta: Message.Meta?
    ): SalesIQResult<List<Message>> = try {
        withContext(Dispatchers.IO) {
            // A message not yet kept, or kept but failed, does not block the batch. Of three
            // messages where the second is kept as Sending, none is saved.
            if (messages.any { sent -> repository.findMessage(chatId, sent.id)?.let { !Message.e_2.isFailed(it.status) } == true }) {
                SalesIQResult.Error(MessageAlreadyDeliveredError.INSTANCE.code, "Message already delivered")
            } else {
                messages.forEach { sent ->
                    sent.chatId = chatId
                    sent.conversationId = conversationId
                    // A null meta leaves each message's own meta as it was; it does not clear it.
                    if (meta != null) sent.meta = meta
                    // This follows the same rule as a retry: text goes to Sending, an existing
                    // local file to Uploading, and a missing file to Failure.
                    sent.status = outgoingStatus(sent.attachment, sent.attachment?.localPath?.let(::File))
                    // The caller's message objects are changed in place, so the Success list holds
                    // those same objects with their new ids, meta and statuses.
                    repository.saveMessage(sent)
                }
                SalesIQResult.Success(messages)
            }
        }
    } catch (e: Exception) {
        // A cancelled send is handed back as its cause, which the job reads.
        SalesIQResult.Error(-1, e.message, e)
    }
}
