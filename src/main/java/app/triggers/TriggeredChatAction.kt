/*
 * Carries out a bot-triggered chat when invoked. It marks the action as triggered and acknowledges
 * the trigger. It may then broadcast a local receivelivechat intent announcing the triggered chat.
 * Finally it passes any waiting chat to the events handler and fires the BOT_TRIGGER listener.
 */
package app.triggers

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import app.init.InitHelper
import app.ui.font.FontManager

internal class TriggeredChatAction(
    private val actionId: String,
    private val triggerId: String,
    private val waitingChat: WaitingChatDetails?,
    private val eventsHandler: ConversationUtsEventsHandler,
    private val forceLoad: Boolean,
    private val chatId: String?,
    private val acknowledgementKey: String?
) : Function0<Unit> {

    override fun invoke() {
        UTSUtil.updateBotTriggeredActionsList(
            actionId,
            UTSUtil.ActionState.Triggered,
            UTSUtil.getCustomActions(actionId)
        )
        UTSUtil.sendTriggerAcknowledgement(triggerId)

        val intent = Intent("receivelivechat")
        // The broadcast is sent only when forceLoad is set, FontManager is active, and either
        // multiple chats are disabled or conversations are disabled.
        if (forceLoad && FontManager.getInstance().isActive && (LiveChatUtil.isMultipleChatsDisabled() || !LiveChatUtil.isConversationEnabled())) {
            intent.putExtra("message", "triggered_chat")
            // With no chat id, or an empty one, the receiver is told to force-load. Otherwise the
            // acknowledgement key is passed instead.
            if (chatId == null || chatId.length == 0) {
                intent.putExtra("must_force_load_triggered_chat", true)
            } else {
                intent.putExtra("acknowledgement_key", acknowledgementKey)
            }
            MobilistenInitProvider.p
            // Without an application, the broadcast is skipped and nothing is logged.
            InitHelper.getApplication()?.let {
                LiveChatUtil.log("TriggeredChat BroadCast sent 1")
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
        }
        // This runs whether or not the broadcast was sent, with the handler's flag set to false.
        waitingChat?.let { eventsHandler.handleWaitingChat(it, false) }
        LiveChatUtil.triggerLanlaNixListener("BOT_TRIGGER", null, null)
    }
}
