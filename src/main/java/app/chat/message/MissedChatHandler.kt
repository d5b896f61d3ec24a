/*
 * Marks a chat as missed: it resets the stored row to an unassigned state, notifies the chat
 * screen and chat list, and fires the missed-chat listener. For calls, it then hands off to
 * CallManager after a pause. The chat key comes from "ack_key", falling back to "chid", and
 * nothing runs if neither is present. Every step holds the shared ScopeHolder mutex, which the
 * finally block releases.
 */
package app.chat.message

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.scopes.ScopeHolder
import calls.CallManager
import chatstate.ChatStateCleaner
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable
import kotlinx.coroutines.delay
import provider.ChatProviderContract
import util.TimeUtil

internal class MissedChatHandler(private val repository: ChatMessageProcessor, private val inputParams: Hashtable<String, Any>) {
    suspend fun handle() {
        ScopeHolder.mutex.lock(null)
        try {
            (inputParams["ack_key"] ?: inputParams["chid"])?.toString()?.let { chatId ->
                val chat = this.repository.getDataSource().getChat(chatId)
                ChatStateCleaner.clear(chatId)
                val values = ContentValues().apply {
                    put("STATUS", 3)
                    put("ATTENDER_ID", "")
                    put("ATTENDER", "")
                    put("ATTENDER_IMGKEY", "")
                    put("ATTENDER_EMAIL", "")
                    put("UNREAD_COUNT", 0)
                    put("TIMER_START_TIME", 0)
                    put("TIMER_END_TIME", 0)
                    // Queue fields take -1, while the timers and the unread count take 0. LMTIME
                    // stamps the reset with the current time.
                    put("QUEUEPOSITION", -1)
                    put("QUEUE_END_TIME", -1)
                    put("QUEUE_START_TIME", -1)
                    put("LMTIME", TimeUtil.currentTimeMillis())
                    put("SHOW_QUEUE", 0)
                }
                if (chat != null && SalesIQChat.ChatType.of(chat.getType()) == SalesIQChat.ChatType.Chat) {
                    LiveChatUtil.removeCurrentChatPKID()
                }
                ChatMessageProcessor.getContentResolver()?.update(ChatProviderContract.CONTENT_URI, values, "CHATID=?", arrayOf(chatId))
                // The intent is sent twice: first to refresh the chat, then a copy for the chat list.
                val intent = Intent("receivelivechat").apply {
                    putExtra("message", "refreshchat")
                    putExtra("chid", chatId)
                }
                LocalBroadcastManager.getInstance(ChatMessageProcessor.getContext()).sendBroadcast(intent)
                // Copies the intent; the chid extra stays set for the list refresh.
                val listIntent = Intent(intent).apply {
                    putExtra("message", "refreshchatlist")
                }
                LocalBroadcastManager.getInstance(ChatMessageProcessor.getContext()).sendBroadcast(listIntent)
                // The chat is fetched after the row update and the broadcasts. When it is null, no
                // listener fires and no call handling follows.
                val lanlaNixChat = LiveChatUtil.getChat(chatId)
                if (lanlaNixChat != null) {
                    LiveChatUtil.triggerChatListener("CHAT_MISSED", lanlaNixChat)
                    if (SalesIQChat.ChatType.of(lanlaNixChat.getType()) == SalesIQChat.ChatType.Call) {
                        // The 7.5 s wait happens while the mutex is held, so any other handler
                        // waiting on ScopeHolder.mutex is held back at least that long.
                        delay(7500L)
                        CallManager.handleMissedCall(chatId, lanlaNixChat)
                    }
                }
            }
        } finally {
            ScopeHolder.mutex.unlock(null)
        }
    }
}
