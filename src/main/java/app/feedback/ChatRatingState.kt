package app.feedback

import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Keeps the rating the visitor gave a chat ("sad", "neutral" or "happy") with the comment, off the
 * main thread, in the widget's ratings store under the chat's id; a chat of another visitor is not
 * rated.
 */
class ChatRatingState : Thread() {
    var chatId: String? = null
    var visitorId: String? = null
    var comment: String? = null
    var ratingLabel: String? = null

    override fun run() {
        try {
            val chat = LiveChatUtil.getChat(chatId) ?: return
            if (chat.visitorid != visitorId) return
            val context = MobilistenInitProvider.getApplicationContext() ?: return
            context.getSharedPreferences(STORE, android.content.Context.MODE_PRIVATE).edit()
                .putString("$chatId.rating", ratingLabel)
                .putString("$chatId.comment", comment)
                .apply()
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }

    companion object {
        /** The ratings store: each rated chat's rating label and comment. */
        const val STORE = "siq_chat_ratings"
    }
}
