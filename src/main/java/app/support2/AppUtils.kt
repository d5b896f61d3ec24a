package app.support2

import app.chat.sync.ConversationSyncer

/** Counts over the chats kept on the device. */
object AppUtils {
    /** The unread messages of all kept chats together. */
    @JvmStatic
    fun countUnreadConversations(): Int = ConversationSyncer.allChats().sumOf { it.unreadCount }
}
