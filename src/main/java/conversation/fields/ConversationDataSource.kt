/*
 * Turns a locally stored chat into a department conversation. It looks the chat up by conversation
 * id, sets its department, hands it to the syncer, and may start the chat activity. Only
 * conversationId, deptId and openChat are read. Failure comes back as an error result and is never
 * thrown.
 */
package conversation.fields

import android.content.Intent
import app.chat.ChatModule
import app.chat.form.ConversationType
import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil

/** The conversations' data as the chat jobs reach it: through the widget's conversations repository. */
class ConversationDataSource(val conversationsRepository: ChatModule) {

    /**
     * Makes the kept chat of the conversation id a conversation of the department, as the device keeps it
     * (what the server makes of the type, topics, font and meta is the server's), and opens the chat screen
     * on it when [openChat]. Fails when no chat of the conversation id is kept.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createConversation(
        conversationId: String?,
        visitorId: String?,
        deptId: String,
        convType: ConversationType,
        openChat: Boolean,
        isFlexible: Boolean,
        topicIdsToAdd: List<String>?,
        topicIdsToRemove: List<String>?,
        conversationFont: String?,
        metaInfo: Map<String, Any?>?
    ): SalesIQResult<SalesIQChat> {
        // A missing chat returns an error result with code -1 before anything is changed.
        val chat = LiveChatUtil.getChatFromConvID(conversationId)
            ?: return SalesIQResult.Error(-1, "No conversation $conversationId is kept")
        // Set on the stored object before syncing, so the syncer sees the new department.
        chat.deptid = deptId
        ConversationSyncer.syncConversation(chat)
        if (openChat) {
            // Started from the application context, which has no task of its own; without
            // FLAG_ACTIVITY_NEW_TASK, startActivity would throw.
            conversationsRepository.application.startActivity(
                Intent(conversationsRepository.application, ChatActivity::class.java)
                    .putExtra("chid", chat.chid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        // The success result carries the same chat object that was changed.
        return SalesIQResult.Success(chat)
    }
}
