/*
 * Ends the chat timer for the given chat, first saving the typed input as a draft when an end time
 * is set. It then reloads the chat on Dispatchers.IO and restarts the countdown from the reloaded
 * values.
 */
package app.chat.ui

import app.feedback.ChatDraftRequest
import app.support.StringUtils
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun endChatTimerCoroutine(chatFragment: ChatFragment, chat: SalesIQChat?) {
    with(chatFragment) {
        if (StringUtils.sizeOf(chatFragment.chat?.timerEndTime) > 0) {
            val visitorId = chatFragment.chat?.visitorid
            val question = chatViewHolder.inputField.text?.toString()
            val sid = LiveChatUtil.getSID()
            val chid = chatFragment.chat?.chid
            ChatDraftRequest(visitorId, question, sid, chid).start()
        }
        // Throws NullPointerException when chat is null, after any draft request has already
        // started.
        chatViewModel.endChatTimer(chat!!.chid)
        chatFragment.chat = withContext(Dispatchers.IO) { fetchChatByChatId(chat) }
        val startTime = StringUtils.toLongOrZero(chatFragment.chat?.timerStartTime)
        val endTime = StringUtils.sizeOf(chatFragment.chat?.timerEndTime)
        startCountdown(startTime, endTime)
    }
}
