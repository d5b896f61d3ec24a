/*
 * Waits out the bot-trigger waiting period, then records the wait as delayed, starts the trigger
 * anyway and unlocks the chat input. Because the function suspends in the delay, cancelling the
 * calling coroutine there skips every later step, so the waiting entry stays cached and the input
 * and overlay are left untouched.
 */
package app.chat.ui

import app.debug.DebugInfo
import app.triggers.dispatch.TriggerManager
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.salesiqembed.android.tracking.UTSUtil
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay

suspend fun BotTriggerTimeoutContinuation(fragment: ChatFragment, details: WaitingChatDetails) {
    // The wait is read in milliseconds from a system property, and a missing or non-numeric value
    // falls back to 5000; for example, "abc" gives 5000.
    val timeout = System.getProperty("default_trigger_waiting_duration", "5000")?.toLongOrNull() ?: 5000L
    delay(timeout)
    fragment.chatViewModel.logDebugInfo(DebugInfo(hashMapOf(
        "type" to "bot_trigger_waiting_timed_out",
        "bot_id" to details.attenderId,
        "bot_name" to details.attenderName
    )))
    // The bot's attender id is used first; without one, intelligent triggers use a fixed key and
    // anything else passes null.
    val key = details.attenderId ?: if (details.isIntelligentTrigger) "intelligent_trigger" else null
    UTSUtil.updateBotTriggeredActionsList(key, UTSUtil.ActionState.Delayed, UTSUtil.getCustomActions(key))
    fragment.initiateTrigger()
    val convId = fragment.conversationId
    val cache = TriggerManager.waitingChatCacheHolder.value as ConcurrentHashMap<Any, Any>
    // Drops this conversation's waiting entry, or the shared fallback key when there is no
    // conversation id.
    cache.remove(convId ?: "default_trigger_waiting_chat_details")
    val v = fragment.chatViewHolder
    v.inputField?.setEnabled(true)
    v.overlayLayout.setAlpha(1.0f)
}
