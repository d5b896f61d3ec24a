/*
 * Looks up and rewrites the chat id of chats kept in ChatRepository.
 */
package app.chat.messages

import repository.ChatRepository

/**
 * Moves a chat kept on the device to the chat id the server acknowledged it under, so a chat opened
 * with a temporary id is found under its real one afterwards.
 */
object ChatAcknowledgements {
    /** The chat id the chat with this conversation id is kept under, or null if none is kept. */
    suspend fun findChatId(convID: String?): String? =
        ChatRepository.getInstance().getChatByConversationId(convID)?.chid

    /** Keeps the chat kept under [previousChatId] under [chatId] instead. */
    suspend fun replaceChatId(previousChatId: String, chatId: String) {
        val repository = ChatRepository.getInstance()
        // With no chat kept under the previous id, nothing changes.
        val chat = repository.getChat(previousChatId) ?: return
        // The old id's conversation entry is dropped before the chat is saved again under the new
        // id.
        app.chat.sync.ConversationSyncer.removeConversation(previousChatId)
        chat.chid = chatId
        repository.saveChat(chat)
    }
}
