/*
 * Finishes a form or card submission once its outcome is known. The success flag, draft text and
 * failure text arrive through Ref holders, so the caller's values are read here and the draft may
 * be replaced before sending. On success it clears the chat draft, runs IO work, empties the input
 * and sends the text as either a context message or a card message.
 */
package app.chat.ui

import app.chat2.PreferenceAccessor
import app.keys.ChatComponentKey
import app.util.ToastHelper
import app.visitor.VisitorEmailStore
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FormSubmitContinuation(
    callback: ((Boolean) -> Unit)?,
    successRef: Ref.BooleanRef,
    fragment: ChatFragment,
    isFormInput: Boolean,
    draftRef: Ref.ObjectRef<String?>,
    departmentRef: Ref.ObjectRef<String?>,
    meta: Message.Meta?
) {
    // The callback hears the outcome before any other step, failures included.
    callback?.invoke(successRef.element)
    if (!successRef.element) {
        // On failure, the text held in departmentRef is shown as a toast if present, and nothing
        // is sent.
        departmentRef.element?.let { ToastHelper.show(0, it) }
        return
    }
    fragment.chat?.setDraft("")
    // When the form has been responded to for this conversation and a non-empty department name is
    // set, the typed draft is added as a message and then swapped for the department name, so the
    // later send uses that name.
    if (isFormInput && Form.Message.isFormResponded(fragment.chatViewModel.getCurrentFormMessage(), fragment.chat?.convID)) {
        if (fragment.chat?.getDepartmentName() != null) {
            val depName = fragment.chat?.getDepartmentName()
            if (depName != null && depName.length > 0) {
                val tempContextMsg = fragment.createMessage(fragment.chat, draftRef.element)
                tempContextMsg?.let { fragment.chatViewModel.addMessageAsync(it, fragment.isAtBottom()) }
                draftRef.element = fragment.chat?.getDepartmentName()
            }
        }
    }
    withContext(Dispatchers.IO) { FormSubmitIoContinuation(fragment) }
    fragment.chatViewHolder.inputField.setText("")
    draftRef.element?.let { sentMessage ->
        if (isFormInput) {
            val msg = sentMessage
            val l = fragment.lastMessage
            // Input cards asking for a name, email or phone also store the value before it is
            // sent.
            when (l?.meta?.inputCard?.type) {
                Message.f_2.VisitorName -> PreferenceAccessor.putString(ChatComponentKey.VisitorName, msg).save(false)
                Message.f_2.VisitorEmail -> VisitorEmailStore.setEmail(msg)
                Message.f_2.VisitorPhone -> PreferenceAccessor.putString(ChatComponentKey.VisitorPhone, msg).save(false)
                else -> {}
            }
            fragment.updateQueueLayout()
            fragment.sendContextMessage(msg, Message.f_2.Text)
        } else {
            fragment.sendCardMessage(sentMessage, meta = meta)
        }
    }
}
