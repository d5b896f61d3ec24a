/*
 * Handles a department chosen from a list dialog. The clicked row's Channel.Department is applied
 * to the fragment's chat through pick, and the dialog, if there is one, is closed afterwards.
 */
package app.chat.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.chat.sync.ConversationSyncer
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

class DepartmentClickListener(
    private val deptListView: ListView,
    private val chatFragment: ChatFragment,
    private val checkStatus: Boolean,
    private val respondedMessage: Message.RespondedMessage?,
    private val dialog: AlertDialog?
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Throws ClassCastException if the row's item is not a Channel.Department.
        val dept = deptListView.getItemAtPosition(position) as Channel.Department
        pick(chatFragment, dept, checkStatus, respondedMessage)
        dialog?.dismiss()
    }

    companion object {
        /**
         * The chat of the screen takes the department: it is synced (status 6 becoming 5) when
         * allowed, then the user's question is sent.
         */
        @JvmStatic
        fun pick(chatFragment: ChatFragment, dept: Channel.Department, checkStatus: Boolean, respondedMessage: Message.RespondedMessage?) {
            with(chatFragment) {
                chat?.deptid = dept.id
                chat?.departmentName = dept.name
        
                // When checkStatus is false the chat is always synced. When it is true, only a
                // chat with status 6 is synced, and its status first becomes 5. With a null chat
                // and checkStatus false, syncConversation still receives null.
                if (!checkStatus || (checkStatus && chat?.status == 6)) {
                    if (chat?.status == 6) {
                        chat?.status = 5
                    }
            
                    ConversationSyncer.syncConversation(chat)
                }
        
                // Runs whatever the status was, so the question is sent even when no sync
                // happened. An isOnline of null counts as offline.
                addUserMessage(chat, chat?.question, LiveChatUtil.getChatConsentConfig(), dept.isOnline == true, respondedMessage)
            }
        }
    }
}
