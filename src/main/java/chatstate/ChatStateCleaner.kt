/*
 * Stops a chat's timers by id: it looks the chat up through LiveChatUtil and hands it to both
 * TtlTimers stop calls.
 */
package chatstate

import app.torvato.TtlTimers
import com.zoho.livechat.android.utils.LiveChatUtil

/** Ends what runs for a chat while it is open: its chat timer and its TTL expiry timer. */
object ChatStateCleaner {
    /** Stops the timers of the chat kept under this chat id; a chat not kept has none. */
    @JvmStatic
    fun clear(chatId: String?) {
        // When getChat finds no chat, returns without touching any timer.
        val chat = LiveChatUtil.getChat(chatId) ?: return
        TtlTimers.cancelChatTimer(chat)
        TtlTimers.stopTtlTimer(chat)
    }
}
