/*
 * Holds the chat module from its constructor in a private field.
 */
package conversation.fields

import app.chat.ChatModule

class ConversationsRepositoryCarrier(conversationsRepository: ChatModule) {
    private val conversationsRepository: ChatModule = conversationsRepository
}
