/*
 * Handles the outcome of resending a message that belongs to a form context. On success it
 * broadcasts a refresh for the chat and stops. On failure the error is mapped into the Messages
 * domain, and a few codes lead to recovery: resetting the UI, rebuilding the form for the current
 * app status, or re-adding the current form message. Any other error is ignored.
 */
package app.chat.messages2

import app.chat2.PreferenceAccessor
import app.errors.ErrorSource
import app.errors.FormContextCompletedError
import app.errors.FormContextDepartmentStatusDiffersError
import app.errors.FormContextInvalidDataTypeError
import app.errors.OngoingContextNotFoundError
import app.listeners.ChatErrorEvent
import app.preferences.ChatComponentKey
import app.status.AppStatus
import app.support.DepartmentRepository
import app.support.showToast
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun ChatViewModel.resendMessageFlow(message: Message) {
    val resendResult = resendContextMessageUseCase(message.chatId, message.id)

    if (resendResult.isSuccess) {
        sendRefreshBroadCast(message.chatId)
    }

    // The error is mapped before the success check, so this line runs on both outcomes.
    val errorCode = resendResult.errorDomain(ErrorSource.Messages)
    if (resendResult.isSuccess) return

    when (errorCode) {
        // A completed form context leaves nothing to resend, so the UI is told to reset.
        FormContextCompletedError -> {
            _uiEvents.emit(ResetEvent.INSTANCE)
        }

        FormContextDepartmentStatusDiffersError -> {
            val chat = LiveChatUtil.getChatWithAnyId(message.chatId)
            val department = DepartmentRepository.getDepartment(chat?.deptid)
            // A missing chat or department ends the handling silently, with no UI event and no
            // toast.
            if (chat == null || (department == null)) return
            val status = getAppStatus(department)
            // The form is cleared before it is re-synced with that status, so stale fields do not
            // survive into the fallback.
            clearFormUseCase(status)
            syncFormUseCase(true, null, status)
            handleFormAndDepartmentStatusDiffersFallback(chat, status)
            // An online department gets a toast and the screen stays open. An offline or unknown
            // department dismisses the screen.
            if (department.isOnline == true) {
                showToast(2131953290)
            } else {
                _uiEvents.emit(DismissEvent.INSTANCE)
            }
        }

        OngoingContextNotFoundError -> {
            val chat = LiveChatUtil.getChatWithAnyId(message.chatId)
            val department = DepartmentRepository.getDepartment(chat?.deptid)
            // Inside this branch the second part of the condition is always true, so only the chat
            // has to exist. A missing department is covered by the stored ongoing-context status.
            if (chat != null && (department != null || errorCode == OngoingContextNotFoundError)) {
                val status = department?.let { getAppStatus(it) }
                    ?: AppStatus.fromValue(
                        PreferenceAccessor.readStringOrDefault(
                            ChatComponentKey.OngoingConversationContextAppStatus,
                            null,
                        )
                    )

                // fromValue can yield null, and then nothing is changed for this message.
                if (status != null) {
                    // The message is shown as Sending while the form is rebuilt, then as Sent once
                    // the fallback returns.
                    updateMessageStatus((message.chatId), (message.id), (Message.MessageStatus.Sending))
                    clearFormUseCase(status)
                    syncFormUseCase(true, null, status)
                    handleFormAndDepartmentStatusDiffersFallback(chat, status)
                    updateMessageStatus((message.chatId), (message.id), (Message.MessageStatus.Sent))
                }
            }

        }

        FormContextInvalidDataTypeError -> {
            val chat = LiveChatUtil.getChatWithAnyId(message.chatId)
            val formMessage = getCurrentFormMessage()

            // Without the chat or the current form message there is nothing to restore, so the
            // problem is logged and reported to chat listeners as a CHAT_ERROR event.
            if (chat == null || formMessage == null) {
                LiveChatUtil.log("Chat or form message is null")
                LiveChatUtil.triggerChatListener(
                    "CHAT_ERROR",
                    chat,
                    ChatErrorEvent("Chat or form message is null")
                )
            } else {
                // The current form message is added back to the chat, and that chat's draft is
                // reloaded into the conversation.
                addMessageUseCase(chat, formMessage, false)
                loadDraftIntoConversation(chat.chid)
            }
        }

        else -> return
    }
}
