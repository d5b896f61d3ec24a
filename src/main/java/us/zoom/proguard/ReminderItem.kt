/*
 * Wraps one reminder's info with the state its list row needs. loadMessageItem walks from the
 * messenger to the session to the message by server time and returns false at the first one
 * missing, leaving messageItem as it was. On success it builds the item and stamps it with the
 * reminder's session, time and nav context. The remaining fields are set by the list and read back
 * when drawing.
 */
package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.view.mm.MMMessageItem

/**
 * A row of the reminders list: the reminder, its message once loaded, the words of when it fires,
 * when it was highlighted (ms, 0 for not), and whether the row must be redrawn.
 */
class ReminderItem(
    val reminderInfo: IMProtos.ReminderInfo,
    val messengerInst: MessengerInstance,
    val navContext: NavContext,
) {
    var messageItem: MMMessageItem? = null
    var reminderTimeText: String = ""
    var highlightTime: Long = 0
    var needUpdate: Boolean = false

    /** Loads the reminder's message from its chat; whether it could be. */
    fun loadMessageItem(context: Context): Boolean {
        val messenger = messengerInst.zoomMessenger ?: return false
        val session = messenger.getSessionById(reminderInfo.session) ?: return false
        val message = session.getMessageByServerTime(reminderInfo.svrTime, true) ?: return false
        val me = messenger.myself?.jid
        // The message counts as the user's own only when the user's jid is known and equals the
        // sender id.
        messageItem = MMMessageItem.fromZoomMessage(message, messengerInst, me != null && me == message.senderID).also {
            it.sessionId = reminderInfo.session
            it.serverMessageId = reminderInfo.svrTime
            it.navContext = navContext
        }
        return true
    }

    /** Whether the message's state may still change (it is being looked up), so the list asks again. */
    fun needsRefresh(): Boolean = reminderInfo.messageStatus == 100
}
