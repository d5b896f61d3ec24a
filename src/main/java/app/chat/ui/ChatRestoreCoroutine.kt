/*
 * Restores the chat screen state for a fragment. It refreshes the queue and input views, runs the
 * chat-load work on the IO dispatcher and registers the chat with FontManager. If a chat is
 * present, it then loads that chat's data, runs the status work on IO and applies the status to
 * timers and the draft back on the caller's context.
 */
package app.chat.ui

import app.state.FontManager
import app.support.StringUtils
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.restoreChat() {
    updateQueueLayout()
    updateChatInput()
    withContext(Dispatchers.IO, chatLoadCoroutine(this))

    // Status 4 skips the FontManager update. Otherwise the id is the chat's chid, falling back to
    // the fragment's chid and then to "temp_chid".
    if (chat?.status != 4) {
        FontManager.updateChat(
            if (chat != null) {
                chat!!.chid
            } else {
                chid ?: "temp_chid"
            }, true
        )
    }

    // With no chat, restoring ends here, so no data load, status work, timers or draft restore
    // happen.
    val fragmentCurrentChat = chat ?: return
    loadChatData()
    withContext(
        Dispatchers.IO,
        ChatStatusCoroutine(this, fragmentCurrentChat)
    )
    chatStatusUpdate(
        fragmentCurrentChat
    )
}



private suspend fun ChatFragment.chatStatusUpdate(
    chat: SalesIQChat
) {
    if (chat.status == 2) {
        startCountdown(StringUtils.toLongOrZero(chat.timerStartTime), StringUtils.sizeOf(chat.timerEndTime))
    }
    // Statuses 1, 5 and 2 may run a timer. A queue countdown takes priority; if there is none, a
    // waiting timer runs instead.
    if (chat.status == 1 || chat.status == 5 || chat.status == 2) {
        if (chat.canShowQueue()) {
            // The countdown length is queue position times queueEndTime, so position 3 with 20
            // gives 60.
            startCountDown(LiveChatUtil.getInteger(chat.queuePosition * chat.queueEndTime).toInt(), chat.queueStartTime)
        } else {
            // Status 2 already started its countdown above, so it never gets a waiting timer. The
            // timer also needs both a positive stored start and a positive configured waiting
            // time.
            if (chat.status != 2 && chat.waitingTimerStartTime > 0L && LiveChatUtil.getChatWaitingTime() > 0L) {
                startChatTimer(chat.waitingTimerStartTime, LiveChatUtil.getChatWaitingTime())
            }
        }
    }
    val draft = chat.draft
    if (draft != null && draft.length > 0) {
        // Restore the draft only when no reply or edit is in progress
        if (chatViewModel.replyMessageUId.value.isNullOrEmpty() &&
            chatViewModel.getCurrentEditMessage().value
                ?.uniqueID
                .isNullOrEmpty()
        ) {
            setTextAndSelect(chatViewHolder.msgEditText, chat.draft)
        }
    }
    updateOfflineMessageView()
}
