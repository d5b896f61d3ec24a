/*
 * Looks up a chat by any of its ids and delivers either the chat or a NOT_FOUND failure to
 * ChatRepository under the given chat id.
 */
package app.chat.messages2

import com.zoho.livechat.android.utils.LiveChatUtil
import app.chat.jobs.ChatRepository
import result.ChatError2
import result.ChatResult
import app.parcel.failureResult

class GetChatForIdJob(
    private val chatId: String
) {
    suspend operator fun invoke() {
        val chat = LiveChatUtil.getChatWithAnyId(chatId)
        val res = chat?.let { ChatResult(it) } ?: failureResult(ChatError2.NOT_FOUND, "error", ChatError2.NOT_FOUND)
        ChatRepository.deliverResult(chatId, res)
    }
}
