/*
 * Runs once as its own thread. It drops the draft when the session id has changed or when the
 * chat's visitor differs from visitorId. Otherwise it blocks this background thread on the
 * save-draft use case. Any exception is logged, not thrown.
 */
package app.feedback

import app.messages.repository.MessagesRepository
import app.messages.usecase.SaveDraftMessageUseCase
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.runBlocking

/**
 * Hands the text the visitor is typing in a chat to the chat as its draft, off the main thread.
 * Text typed in an earlier session of the widget (another sid) or for another visitor's chat is
 * not kept.
 */
class ChatDraftRequest(
    private val visitorId: String?,
    private val question: String?,
    private val sid: String?,
    private val chid: String?
) : Thread() {
    override fun run() {
        try {
            if (sid != LiveChatUtil.getSID()) return
            // A missing chat counts as a match only when visitorId is null too.
            if (LiveChatUtil.getChat(chid)?.visitorid != visitorId) return
            // updateText reads and writes the chat under the store's lock, so a change made meanwhile stays.
            runBlocking { SaveDraftMessageUseCase(MessagesRepository())(chid, question) }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }
}
