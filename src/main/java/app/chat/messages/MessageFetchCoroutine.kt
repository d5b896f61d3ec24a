package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun fetchMessages(chatId: String): List<Message?>? {
    // The first argument is passed as null, and the result is the repository result unwrapped.
    return ChatServiceScope.messageFetchUseCase.value.repository.fetchMessages(null , chatId, true).unwrap()
}
