/*
 * Sends a context message for a chat and handles the failure that comes back. Success broadcasts a
 * refresh. A failure is mapped once and then handled by type: a completed form emits
 * FormCompleted, and a missing ongoing context or a differing department status clears and resyncs
 * the form against an app status before running the department fallback. An invalid data type
 * re-adds the current form message and reloads the draft, and any other error ends with no action.
 */
package app.chat.messages2

import app.chat2.PreferenceAccessor
import app.chat.ChatComponentKey
import app.chat.ChatErrorEvent
import app.errors.ErrorSource
import app.errors.FormContextCompletedError
import app.errors.FormContextDepartmentStatusDiffersError
import app.errors.FormContextInvalidDataTypeError
import app.errors.OngoingContextNotFoundError
import app.errors.ResultDefault
import app.status.AppStatus
import app.support.DimenUtil
import app.util.DepartmentRepository
import app.util.TimeUtil
import app.util.ToastHelper
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun sendMessageCoroutine(
    model: ChatViewModel,
    currentId: String,
    duid: String,
    messagetype: Message.f_2
){
    // One timestamp is used both as the send time and as the key for the later updateMessageStatus
    // calls, so it is captured once.
    val now= TimeUtil.currentTime().toString()
    val result = model.sendContextMessage(
        acknowledgmentKey = model.acknowledgementKey,
        chatid = currentId,
        duid = duid,
        sendTime = now,
        messagetype = messagetype,
        isAutoStart = PreferenceAccessor.readBooleanOrDefault(ChatComponentKey.IsOngoingConversationContextAutoReplyOn, false),
    )
    if (result.isSuccess) {
        result.data
        model.sendRefreshBroadCast(currentId)
        return
    }

    val errCode=result.error?.let {
        DimenUtil.mapToError(it,ErrorSource.Messages)
    } ?: ResultDefault
    if(errCode== FormContextCompletedError){
        model._uiEvents.tryEmit(FormCompleted)
        return
    }
    val isDepartmentStatusDiffers = errCode == FormContextDepartmentStatusDiffersError
    if (!isDepartmentStatusDiffers) {
        if (errCode == OngoingContextNotFoundError) {
            val chat = LiveChatUtil.getChatWithAnyId(currentId)
            val department = DepartmentRepository.getDepartment(chat?.deptid)
            if (chat != null) {
                // Without a department, use the app status saved with the ongoing conversation context
                val appStatus = department?.let { model.getAppStatus(it) }
                    ?: AppStatus.parse(
                        PreferenceAccessor.readStringOrDefault(ChatComponentKey.OngoingConversationContextAppStatus, null)
                    )
                // Status moves from Sending to Sent around the reset, so the message shows as in
                // progress while the form is cleared and resynced. If neither the department nor
                // the stored preference gives an app status, nothing changes.
                if (appStatus != null) {
                    model.updateMessageStatus(currentId, now, Message.e_2.Sending)
                    model.clearFormUseCase(appStatus)
                    model.syncFormUseCase(true, null, appStatus)
                    model.handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                    model.updateMessageStatus(currentId, now, Message.e_2.Sent)
                }
            }
            return
        }
        if (errCode == FormContextInvalidDataTypeError) {
            val chat = LiveChatUtil.getChatWithAnyId(currentId)
            val formMessage = model.currentFormMessage

            // Both values are needed to re-add the form message. Otherwise the failure is logged
            // and reported to the chat listener as a CHAT_ERROR event.
            if (chat != null && formMessage != null) {
                model.addMessageUseCase(chat,formMessage)
                model.loadDraftIntoConversation(chat.chid)
            } else {
                val errorMessage = "Chat or form message is null"
                LiveChatUtil.log(errorMessage)
                LiveChatUtil.triggerChatListener(
                    "CHAT_ERROR",
                    chat,
                    ChatErrorEvent(errorMessage)
                )
            }
        }
        return
    }
    val chat = LiveChatUtil.getChatWithAnyId(currentId)
    val department = DepartmentRepository.getDepartment(chat?.deptid)
    // This path needs a live department for its app status. The not-found path above can instead
    // fall back to the stored status.
    if (chat == null || department == null) return
    val liveAppStatus = model.getAppStatus(department)
    model.clearFormUseCase(liveAppStatus)
    model.syncFormUseCase(true, null, liveAppStatus)
    model.handleFormAndDepartmentStatusDiffersFallback(chat, liveAppStatus)

    // After the resync, an online department shows a retry toast, while an offline one or one with
    // null isOnline emits DepartmentOffline.
    if(department.isOnline==true){
        ToastHelper.showToast(R.string.all_please_try_again)
    } else model._uiEvents.tryEmit(DepartmentOffline)
}
