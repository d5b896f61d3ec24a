/*
 * Stores the chat module from its constructor in a private field.
 */
package conversation.fields

import app.chat.ChatModule

class ConversationsRepositoryLink(conversationsRepository: ChatModule) {
    private val conversationsRepository: ChatModule = conversationsRepository
}
