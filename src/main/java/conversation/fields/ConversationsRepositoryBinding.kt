/*
 * Keeps a private reference to the chat module it is given.
 */
package conversation.fields

import app.chat.ChatModule

class ConversationsRepositoryBinding(conversationsRepository: ChatModule) {
    private val conversationsRepository: ChatModule = conversationsRepository
}
