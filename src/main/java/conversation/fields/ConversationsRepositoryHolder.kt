/*
 * Holds a private reference to the chat module given at construction.
 */
package conversation.fields

import app.chat.ChatModule

class ConversationsRepositoryHolder(conversationsRepository: ChatModule) {
    private val conversationsRepository: ChatModule = conversationsRepository
}
