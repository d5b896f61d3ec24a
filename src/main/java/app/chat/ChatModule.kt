package app.chat

import android.app.Application
import app.chat.sync.ConversationSyncer

/**
 * The widget's conversations repository: one a process, made for the application and handed to
 * the holders that reach the chats' data through it.
 */
class ChatModule(val application: Application) {
    /** Drops the chat kept under this chat id. */
    fun deleteChatEntry(chatId: String?) = ConversationSyncer.removeConversation(chatId)

    companion object {
        /** Guards the making of the one instance. */
        @JvmField
        val lock = Any()

        @Volatile
        @JvmStatic
        var instance: ChatModule? = null

        /** The one repository, made for the application on first use. */
        @JvmStatic
        fun getInstance(application: Application): ChatModule =
            instance ?: synchronized(lock) {
                instance ?: ChatModule(application).also { instance = it }
            }
    }
}
