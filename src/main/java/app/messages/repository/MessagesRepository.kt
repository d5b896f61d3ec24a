package app.messages.repository

import app.messages.datasource.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * The chats' messages, as the chat screen reads and writes them; the chat server is not reached
 * from here, so they are the ones kept on the device.
 */
open class MessagesRepository(protected val localDataSource: MessagesLocalDataSource = MessagesLocalDataSource()) {
    fun saveMessage(message: Message) = localDataSource.saveMessage(message)

    /** The messages of the chat, newest first. */
    fun getMessages(chatId: String?): List<Message> = localDataSource.getMessages(chatId)

    fun getMessage(chatId: String?, id: String): Message? = localDataSource.getMessage(chatId, id)

    /** Returns false when the chat has no message with this id. */
    fun updateMessageStatus(chatId: String?, id: String, status: Message.e_2): Boolean =
        localDataSource.updateMessageStatus(chatId, id, status)

    fun deleteMessage(chatId: String?, id: String) = localDataSource.deleteMessage(chatId, id)
}
