/*
 * Attaches each chat's latest message to that chat, rewriting feedback messages into display text,
 * and returns the same chat objects in the input order. The latest messages are fetched once for
 * all chats.
 */
package app.chat.jobs

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import app.support.isGreaterThan
import app.support.isNotNullOrEmpty
import app.support.valueOrZero

class FeedbackResponseCoroutine(
    private val chats: List<SalesIQChat>,
) {

    suspend operator fun invoke(): List<SalesIQChat> {
        val list = ChatManager.messageUseCase.repository.getLatestMessages().data

        return chats.map {
            // Messages are matched by chatId to chid; if the fetch returned null data, every chat
            // keeps its current lastMessage.
            val lastMessage = list?.firstOrNull { msg -> msg.chatId == it.chid }
            var updatedMessage = lastMessage

            if (lastMessage != null) {
                if (lastMessage.messageType == Message.MessageType.Feedback) {
                    // A rating above zero gives the rating response; else a non-empty rating
                    // message gives the feedback response; else the thanking response. For
                    // example, rating 4 leads to getRatingResponse with 4.
                    val ratingText = when {
                        isGreaterThan(lastMessage.attachment?.rating, 0) -> LiveChatUtil.getRatingResponse(MobilistenInitProvider.application(), valueOrZero(lastMessage.attachment?.rating))
                        lastMessage.attachment?.ratingMessage.isNotNullOrEmpty() -> LiveChatUtil.getFeedbackResponse(it, MobilistenInitProvider.application())
                        else -> LiveChatUtil.getThankingResponse(it, MobilistenInitProvider.application())
                    }
                    // copy keeps every other field of the message and replaces only its text.
                    updatedMessage = lastMessage.copy(message = ratingText)
                }

                // Chats are mutated in place; a chat with no matching message keeps its previous
                // lastMessage.
                it.lastMessage = updatedMessage
            }

            it
        }
    }
}
