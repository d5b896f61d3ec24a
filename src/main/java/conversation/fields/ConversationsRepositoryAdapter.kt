/*
 * Stores the given chat module privately and exposes no members.
 */
package conversation.fields

import app.chat.ChatModule

class ConversationsRepositoryAdapter(conversationsRepository: ChatModule) {
    private val conversationsRepository: ChatModule = conversationsRepository
}
