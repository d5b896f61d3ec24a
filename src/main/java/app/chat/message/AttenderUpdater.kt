/*
 * Copies attender details from an incoming message table into the stored chat row, then tells
 * listeners to refresh that chat. The work runs under the ScopeHolder mutex, which the other
 * handlers here also take, so their row updates and broadcasts never interleave. The finally block
 * releases the mutex even if a lookup or update throws. Nothing happens when "chid" is absent or
 * getChatId yields null.
 */
package app.chat.message

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.scopes.ScopeHolder
import java.util.Hashtable
import provider.ChatProviderContract

internal class AttenderUpdater(private val repository2: ChatMessageProcessor, private val inputParams: Hashtable<String, Any>) {
    suspend fun update() {
        ScopeHolder.mutex.lock(null)
        try {
            (this.inputParams["chid"]?.toString()?.let { this.repository2.getDataSource().getChatId(it) })?.let {
                val operator = this.inputParams["opruser"] as? Hashtable<*, *>
                ChatMessageProcessor.getContentResolver()?.update(ChatProviderContract.CONTENT_URI, ContentValues().apply {
                    put("IS_CALL_ENABLED_FOR_ATTENDER", inputParams["attender_callenabled"]?.toString().toBoolean())
                    // Each operator field is put only when present, so a missing key leaves that
                    // column unchanged.
                    operator?.get("lsuid")?.toString()?.let { put("ATTENDER_ID", it) }
                    operator?.get("dname")?.toString()?.let { put("ATTENDER", it) }
                    operator?.get("image_fkey")?.toString()?.let { put("ATTENDER_IMGKEY", it) }
                }, "CHATID=?", arrayOf(it))
                this.repository2.getDataSource().getChat(it)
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
