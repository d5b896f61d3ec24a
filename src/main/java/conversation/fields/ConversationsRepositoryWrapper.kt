package conversation.fields

import app.chat.ChatModule

/**
 * Wraps the repository in a private field without adding any operations.
 */
class ConversationsRepositoryWrapper(conversationsRepository: ChatModule) {
    private val conversationsRepository: ChatModule = conversationsRepository

    /** The repository the chat jobs call. */
    @JvmField
    val repository: ChatModule = conversationsRepository
}
