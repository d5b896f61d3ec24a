/*
 * Shows toasts through the application context, so they work without an activity. Without a
 * context yet nothing is shown, and no error comes back. It also stores a queue push on its chat.
 */
package app.util

import android.widget.Toast
import com.zoho.livechat.android.provider.MobilistenInitProvider

/** Shows the chat's short notices as toasts over whatever screen is in front. */
object ToastHelper {
    /** Shows the text for the given length (Toast.LENGTH_SHORT 0, LENGTH_LONG 1). */
    @JvmStatic
    fun show(duration: Int, text: String?) {
        val context = MobilistenInitProvider.getApplicationContext() ?: return
        // The duration goes straight to Toast, so only its two constants are meaningful.
        Toast.makeText(context, text, duration).show()
    }

    /** Shows the string resource briefly. */
    @JvmStatic
    fun showToast(resId: Int) {
        val context = MobilistenInitProvider.getApplicationContext() ?: return
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * A queue push of a waiting chat (its "current_position"): the kept chat (by its chat id, else
     * by the push's "ack_key") takes its new place in the queue, which its screen shows on refresh.
     */
    @JvmStatic
    fun showQueueMessage(queueData: java.util.Hashtable<String?, Any?>, chid: String?) {
        // The chat id is tried first; the push's "ack_key" is used as a conversation id only when
        // no chat matches, and with neither match the push is dropped.
        val chat = com.zoho.livechat.android.utils.LiveChatUtil.getChat(chid)
            ?: com.zoho.livechat.android.utils.LiveChatUtil.getChatFromConvID(queueData["ack_key"]?.toString()) ?: return
        // The whole push table is kept on the chat before it is synced.
        chat.queueData = queueData
        app.chat.sync.ConversationSyncer.syncConversation(chat)
    }
}
