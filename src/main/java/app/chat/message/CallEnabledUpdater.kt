/*
 * Updates only the call-enabled flag of a stored chat row from an incoming message table, then
 * broadcasts a refresh for that chat, all while holding the shared ScopeHolder mutex.
 */
package app.chat.message

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.scopes.ScopeHolder
import java.util.Hashtable
import provider.ChatProviderContract

internal class CallEnabledUpdater(private val repository2: ChatMessageProcessor, private val inputParams: Hashtable<String, Any>) {
    suspend fun update() {
        ScopeHolder.mutex.lock(null)
        try {
            (inputParams["chid"]?.toString()?.let { this.repository2.getDataSource().getChatId(it) })?.let {
                val values = ContentValues()
                // A missing value converts to false, since a null string converts to false, and so
                // does any text other than "true" in any letter case.
                values.put("IS_CALL_ENABLED_FOR_ATTENDER", inputParams["attender_callenabled"]?.toString().toBoolean())
                ChatMessageProcessor.getContentResolver()?.update(ChatProviderContract.CONTENT_URI, values, "CHATID=?", arrayOf(it))
                // The broadcast is sent only after the update call returns, and only for a chat id
                // that was found.
                LocalBroadcastManager.getInstance(ChatMessageProcessor.getContext()).sendBroadcast(
                    Intent("receivelivechat").apply {
                        putExtra("message", "refreshchat")
                        putExtra("chid", it)
                    }
                )
            }
        } finally {
            ScopeHolder.mutex.unlock(null)
        }
    }
}
