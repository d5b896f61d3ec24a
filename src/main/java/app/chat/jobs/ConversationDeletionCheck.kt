/*
 * Asks the conversation repository whether any of the given chats were deleted and, when it says
 * yes, sends a local broadcast with action receivelivechat and the message
 * validate_conversation_for_deletion.
 */
package app.chat.jobs

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.util.ArrayList

class ConversationDeletionCheck(private val chatList: ArrayList<ListenerChat>) {

    suspend operator fun invoke() {
        val result = ChatManager.conversationRepository.repository.isDeletedCheck(chatList)

        // A failed check, or a false or null result, sends nothing. The init provider's
        // application must be non-null here, or the !! throws.
        if (result.isSuccess && result.data == true) {
            val localBroadcastManager: LocalBroadcastManager =
                LocalBroadcastManager.getInstance(MobilistenInitProvider.application()!!)
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "validate_conversation_for_deletion")
            localBroadcastManager.sendBroadcast(intent)
        }
    }
}
