/*
 * Gives the process one shared point for reading and saving the chats kept on the device, passing
 * each call on to ConversationSyncer. It looks up chats by chat id or conversation id, saves a
 * chat, and lists all of them. getInstance builds the single instance lazily with double-checked
 * locking.
 */
package repository

import android.app.Application
import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.models.SalesIQChat

/**
 * The chat SDK's chats kept on the device: one record a chat, found by chat id or conversation id.
 * One instance serves the process.
 */
class ChatRepository(val application: Application? = null) {

    /** The kept chat with this chat id, or null. */
    fun getChat(chatId: String?): SalesIQChat? = ConversationSyncer.findChat("CHATID", chatId)

    /** The kept chat with this conversation id, or null. */
    fun getChatByConversationId(conversationId: String?): SalesIQChat? = ConversationSyncer.findChat("CONVID", conversationId)

    /** Keeps the chat, replacing the record under its chat id. */
    fun saveChat(chat: SalesIQChat?) = ConversationSyncer.syncConversation(chat)

    /** Every kept chat. */
    fun getChats(): List<SalesIQChat> = ConversationSyncer.allChats()

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmStatic
        var instance: ChatRepository? = null

        // The Application matters only on the call that creates the instance; later calls return
        // the existing instance and ignore their argument.
        @JvmStatic
        fun getInstance(application: Application? = null): ChatRepository =
            instance ?: synchronized(lock) { instance ?: ChatRepository(application).also { instance = it } }
    }
}
