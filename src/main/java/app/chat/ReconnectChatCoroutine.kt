/*
 * Reopens an existing conversation as a reconnection. For triggered chats handled by a bot, it
 * first waits three seconds and then the server-reported wait time, before asking the chat
 * repository to open the conversation.
 */
package app.chat

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import kotlinx.coroutines.delay
import app.messages.usecase.MessagePosition
import app.support.StringUtils

internal suspend fun reconnectChatCoroutine(
    chat: SalesIQChat,
    module: ChatModule,
    chatId: String,
    response: ConversationResponse
) {
    if (chat.isBotAttender() && chat.isTriggeredChat()) {
        delay(3000)
        // The wait time is looked up with both the local chat id and the response's chat id; for
        // example, a result of 4 adds a 4000 ms delay.
        val result = module
            .getMessageRepository()
            .fetchWaitTime(chatId, response.chatId)
        // The returned wait time is in seconds.
        delay(StringUtils.toLongValue(result.getValue()) * 1000)
    }
    val repository = module.chatRepository.value
    repository.openConversation(
        chatId,
        response.id,
        response.chatId,
        response.wmsChatId,
        null,
        null,
        null,
        false,
        MessagePosition.Reconnection,
        true,
        false
    )
}
