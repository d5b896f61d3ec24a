/*
 * On its own thread, looks the chat up and drops it when it is missing or has another visitor. It
 * fills in a missing department from deptId, then calls the callback on this same background
 * thread. Exceptions are logged.
 */
package app.feedback

import app.callback.ChatStartCallback
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Reads the info of the visitor's chat (with its department) again, off the main thread, and hands
 * it to the callback; a chat of another visitor is not handed on.
 */
class ChatInfoRequest(
    private val visitorId: String?,
    private val deptId: String?,
    private val chid: String?,
    private val callback: ChatStartCallback
) : Thread() {
    override fun run() {
        try {
            val chat = LiveChatUtil.getChat(chid)?.takeIf { it.visitorid == visitorId } ?: return
            if (chat.deptid == null) chat.deptid = deptId
            callback.onChatInfo(chat)
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }
}
