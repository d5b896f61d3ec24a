/*
 * Reopens a chat after checking its department against the channel's departments. If the chat's
 * own department is present, and online when suspend is required, the chat reopens there. If
 * exactly one department exists, the chat moves into it, is synced, and reopens. Otherwise, a
 * failure result is posted for the conversation and a pre-chat form opens in reopen mode. The
 * form's result comes back through a fragment result listener.
 */
package app.chat.ui

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import app.chat.error.ChatError2
import app.chat.error.ChatResult
import app.chat.jobs.ChatRepository
import app.chat.sync.ConversationSyncer
import app.chat.ui3.ModalRefreshTarget
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun reopenChatCoroutine(
    departments: List<Channel.Department>,
    isSuspendRequired: Boolean,
    chat: SalesIQChat,
    chatFragment: ChatFragment,
    message: Message?
) {
    val matchingDept = departments.find { it.id == chat.deptid }
    // A null isOnline counts as available; only an explicit false blocks the reopen when suspend
    // is required.
    if (matchingDept != null && (!isSuspendRequired || matchingDept.isOnline != false)) {
        LiveChatUtil.log("Department is available in the channel, reopening chat")
        chatFragment.reopenConversation(message, chat)
    } else {
        // singleOrNull yields null for an empty list and for two or more departments, so both
        // cases reach the form.
        departments.singleOrNull()?.let {
            LiveChatUtil.log("Only one department is available in the channel, reopening chat in that department")
            // The department is changed and synced before the fragment's chat is replaced, so the
            // reopen uses the updated chat.
            chat.deptid = it.id
            chat.departmentName = it.name
            ConversationSyncer.syncConversation(chat)
            chatFragment.chat = chat
            chatFragment.reopenConversation(message, chat)
        } ?: run {
            // The conversation's waiters get UNKNOWN_ERROR even though a form then gives the user
            // another way to continue.
            ChatRepository.postConversationResult(
                chat.convID,
                ChatResult(ChatError2.UNKNOWN_ERROR)
            )
            LiveChatUtil.log("Department is not available in the channel to reopen chat, opening pre chat form in reopen mode")
            val fragment = ModalRefreshTarget()
            // Registered before the form is added, so a result from the form reaches
            // reOpenChatWithForm with this chat.
            chatFragment.parentFragmentManager.setFragmentResultListener(
                "chat_fragment_result_listener",
                chatFragment
            ) { requestKey, result ->
                chatFragment.reOpenChatWithForm(requestKey, result, chat)
            }
            val bundle = Bundle()
            bundle.putString("chid", chat.chid)
            bundle.putString("acknowledgement_key", chat.convID)
            if (message != null) {
                bundle.putString("question", message.content)
            }
            bundle.putBoolean("is_reopen_chat_form", true)
            fragment.arguments = bundle
            // allowStateLoss lets the commit run after the state has been saved, when a plain
            // commit would throw.
            chatFragment.parentFragmentManager.commit(allowStateLoss = true) {
                add(
                    R.id.siq_chat_fragment_container,
                    fragment,
                    ModalRefreshTarget::class.java.name
                )
                addToBackStack(ModalRefreshTarget::class.java.name)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            }
        }
    }
}
