/*
 * Keeps the supplied chat module in a private field and exposes nothing.
 */
package conversation.fields

import app.chat.ChatModule

class ConversationsRepositoryProvider(conversationsRepository: ChatModule) {
    private val conversationsRepository: ChatModule = conversationsRepository
}
