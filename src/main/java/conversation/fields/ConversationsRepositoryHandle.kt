/*
 * Keeps the chat module passed in as private state.
 */
package conversation.fields

import app.chat.ChatModule

class ConversationsRepositoryHandle(conversationsRepository: ChatModule) {
    private val conversationsRepository: ChatModule = conversationsRepository
}
