/*
 * Stores the supplied chat module privately and declares no other members.
 */
package conversation.fields

import app.chat.ChatModule

class ConversationsRepositoryContainer(conversationsRepository: ChatModule) {
    private val conversationsRepository: ChatModule = conversationsRepository
}
