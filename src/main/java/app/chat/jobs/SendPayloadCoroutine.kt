/*
 * Sends a JSON string through the conversations repository, which both casts require to be a
 * ChatModule held by a ConversationsRepositoryProvider.
 */
package app.chat.jobs

import app.chat.ChatModule
import conversation.fields.ConversationsRepositoryProvider

internal suspend fun sendPayloadCoroutine(chatId: String, jsonString: String) {
    val repo = (ChatManager.repositoryHolder.value as ConversationsRepositoryProvider).repository
    (repo as ChatModule).sendPayload(jsonString)
}
