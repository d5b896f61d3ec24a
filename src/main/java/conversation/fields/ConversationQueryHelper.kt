/*
 * Passes a conversation fetch, with its optional limit, time window and extras, straight to the
 * chat module and returns that ApiResult unchanged.
 */
package conversation.fields

import app.chat.ChatModule
import app.result.ApiResult
import com.zoho.livechat.android.models.SalesIQChat

class ConversationQueryHelper(private val conversationsRepository: ChatModule) {
    suspend fun fetchConversation(chatId: String, limit: Int? = null, fromTime: Long? = null, toTime: Long? = null, extras: SalesIQChat.Extras? = null): ApiResult<SalesIQChat> =
        conversationsRepository.fetchConversation(chatId, limit, fromTime, toTime, extras)
}
