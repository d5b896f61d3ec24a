/*
 * Forwards one file message, built from the values captured at construction, to the shared sender
 * held by ChatServiceScope; invoking the instance performs the send.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

import java.io.File

import kotlin.collections.listOf

class AttachmentMessageSender(
    private val convId: String?,
    private val chatId: String,
    private val visitorId: String,
    private val clientMessageId: String,
    private val messageType: Message.MessageType,
    private val attachment: Message.Attachment,
    private val extras: Message.Extras?,
    private val file: File?
) {
    suspend operator fun invoke() {
        // A present file is passed as a one-element list, and a null file is passed as null.
        ChatServiceScope.attachmentMessageSender.value.sendFileMessage(
            convId,
            chatId,
            visitorId,
            clientMessageId,
            messageType,
            attachment,
            extras,
            file?.let { listOf(it) }
        )
    }
}
