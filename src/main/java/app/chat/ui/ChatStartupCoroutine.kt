package app.chat.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Chat details and the view are set up before the collectors start, so their first emissions find
 * the view ready.
 */
internal suspend fun ChatFragment.startupChat() {
(loadChatDetails())
    val cid = conversationId
    initChatView(cid, chid)
    lifecycleScope.launch(block = MessagesCollectorCoroutine(this))
    lifecycleScope.launch(block = MessagesSyncCollector(this))
    lifecycleScope.launch(block = DataTransferCollector(this))
    lifecycleScope.launch(block = ReplyMessageObserverContinuation(this))
    lifecycleScope.launch(block = EditMessageObserverContinuation(this))
}
