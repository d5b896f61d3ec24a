/*
 * A thread whose fields are set before start. run looks the chat up by chatId and stops when the
 * chat is missing, has another visitor, or there is no application context. Otherwise it writes
 * the rating and the comment to private shared preferences, then posts a FeedbackSyncRunnable to
 * the main looper.
 */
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

    /** The rating label ("sad", "neutral" or "happy"); FeedbackSyncRunnable reads it as rating. */
    @JvmField
    var rating: String? = null

    /** The visitor's comment; FeedbackSyncRunnable reads it as feedback. */
    @JvmField
    var feedback: String? = null

    /**
     * comment and ratingLabel are aliases of the public fields, so either name reads and writes
     * the same value.
     */
    var comment: String?
        get() = feedback
        set(value) { feedback = value }

    var ratingLabel: String?
        get() = rating
        set(value) { rating = value }

    override fun run() {
        try {
            val chat = LiveChatUtil.getChat(chatId) ?: return
            if (chat.visitorid != visitorId) return
            val context = MobilistenInitProvider.getApplicationContext() ?: return
            // Keys are the chat id plus ".rating" and ".comment". apply updates memory at once and
            // writes to disk later, so the main-thread post may run before the write reaches disk.
            context.getSharedPreferences(STORE, android.content.Context.MODE_PRIVATE).edit()
                .putString("$chatId.rating", ratingLabel)
                .putString("$chatId.comment", comment)
                .apply()
            // The rated chat is kept with its rating and the app's chat listener told, on the main thread.
            android.os.Handler(android.os.Looper.getMainLooper()).post(FeedbackSyncRunnable(this, chat))
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }

    companion object {
        /** The ratings store: each rated chat's rating label and comment. */
        const val STORE = "siq_chat_ratings"
    }
}
