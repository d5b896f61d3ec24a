/*
 * Decides, from the kept chat of a conversation and the department lookup, whether a new chat
 * shows the name of whoever answers it.
 */
package app.chat.repository

import app.chat.utils.DepartmentRepository
import com.zoho.livechat.android.utils.LiveChatUtil

/** The rules the chat screens share about what a chat shows. */
object MainRepositoryChat {
    /**
     * Whether a new chat takes the name of who answers it: a chat of this conversation that is
     * already attended keeps its own attender; otherwise a chat opened by a trigger, or routed to
     * a department the channel knows, shows the name.
     */
    @JvmStatic
    fun shouldShowAttenderName(conversationId: String?, departmentId: String?, isTriggeredChat: Boolean): Boolean {
        // A kept chat of this conversation with an attender id already has its attender, so the
        // name is not shown whatever the trigger or department says.
        if (LiveChatUtil.getChatFromConvID(conversationId)?.attenderid != null) return false
        return isTriggeredChat || DepartmentRepository.getDepartment(departmentId) != null
    }
}
