/*
 * Stores the chat module passed at construction in a private field.
 */
package conversation.fields

import app.chat.ChatModule

class PendingNewChat(conversationsRepository: ChatModule) {
    private val conversationsRepository: ChatModule = conversationsRepository
}
