package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun fetchMessages(chatId: String): List<Message?>? {
    // The first argument is passed as null, and the result is the repository result unwrapped.
    return ChatServiceScope.messageFetchUseCase.value.repository.fetchMessages(null , chatId, true).unwrap()
}

/**
 * Looks up the last message of the chat (as kept on the device, else fetched); null when the chat
 * has none. [acknowledgementKey] names a visitor's message the lookup waits for, if any.
 */
class MessageFetchCoroutine(
    private val chatId: String?,
    private val acknowledgementKey: String?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Message? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Message? =
        ChatServiceScope.messageFetchUseCase.value.repository.emitLastMessage(acknowledgementKey, chatId, true).data
}
