/*
 * Opens a conversation through the view model's start-conversation API and branches on the result.
 * On success it looks up the stored chat, broadcasts a refresh intent with its ids and fires the
 * start callback. On failure it maps the error and fires the failure callback. It then either
 * resyncs brand status and the form for the current chat's department, or shows an error toast and
 * raises a chat listener event. Every branch ends by removing the job for convId and clearing the
 * opening-in-progress flag.
 */
package app.chat.messages2

import android.content.Intent
import app.chat.jobs.ChatRepository
import app.errors.CannotCreateConversationEmbedOfflineError
import app.errors.EmailFieldMandatoryError
import app.errors.ErrorSource
import app.errors.MentionedDepartmentNotMappedError
import app.errors.NameFieldMandatoryError
import app.errors.PhoneFieldMandatoryError
import app.errors.ResultDefault
import app.init.InitHelper
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Starts a new conversation and handles its success and failure results.
 */
suspend fun openChatCoroutine(
    chatViewModel: ChatViewModel,
    convId: String,
    chatId: String,
    type: Int,
    flag: Boolean,
    visitor: String,
    topicId: String
) {
    val api = chatViewModel.getStartNewConversation()
    val chatType = ConversationType.Chat
    // Only type values 5 and 6 set this flag. Every other value passes false.
    val isRestOrServlet = type == 5 || type == 6
    val fontFamily = FontManager.getFontFamily()
    val r = api.startConversation(
        convId,
        null,
        chatId,
        chatType,
        isRestOrServlet,
        flag,
        visitor,
        topicId,
        fontFamily,
        null,
        ChatViewModelAction(chatViewModel, 6)
    )
    if (r.isSuccess()) {
        @Suppress("UNUSED_VARIABLE")
        val unit = r.data
        val chatObject = LiveChatUtil.getChatFromConvID(convId)
        if (chatObject != null && chatObject.status == 3) {
            ToastHelper.show(0, CdnUrls.forChannel(ServiceLocator.getChannel()))
        }
        val liveChatBroadcastSender =
            BroadcastSender.getInstance(InitHelper.getApplication()!!)
        // chid is put even when the chat lookup returned null, and then the extra is null.
        val intent = Intent("receivelivechat").apply {
            putExtra("message", "refreshchat")
            // StartWaitingTimer is added only when a stored chat exists and its canShowQueue()
            // returns false. Otherwise receivers see no such extra.
            if (chatObject != null && !chatObject.canShowQueue()) {
                putExtra("StartWaitingTimer", true)
            }
            putExtra("chid", chatObject?.chid)
            putExtra("conversation_id", convId)
        }
        liveChatBroadcastSender.sendBroadcast(intent)
        chatViewModel.invokeStartChatCallback(convId)
        // This is repeated at the end of all three branches, so neither the job entry nor the
        // progress flag outlives this call.
        ChatRepository.removeJob(convId)
        chatViewModel.setChatOpeningApiInProgress(false)
    } else {
        val errorSource = ErrorSource.Conversations
        // The mapped error chooses the branch below. The raw error still goes to the failure
        // callback and supplies the error code.
        val failureError = r.error?.let { SupportErrorMapper.mapError(it, errorSource) }
            ?: ResultDefault
        val error = r.error!!
        chatViewModel.invokeStartChatCallbackFailure(convId, error)
        // These five mapped errors lead to a brand-status and form refresh instead of a toast.
        val isKnownStartChatError =
            failureError == CannotCreateConversationEmbedOfflineError ||
            failureError == EmailFieldMandatoryError ||
            failureError == NameFieldMandatoryError ||
            failureError == PhoneFieldMandatoryError ||
            failureError == MentionedDepartmentNotMappedError
        if (isKnownStartChatError) {
            // The DEPARTMENT_MATCHER_ALT entries are merged into the stored set, which is reused
            // only if it is a HashSet. A stored set of any other type is replaced, not merged.
            if (failureError == MentionedDepartmentNotMappedError) {
                val prefKey = PreferenceKey.OngoingConversationContextRequestedMessages
                val existing = PreferenceAccessor.getStringSet(prefKey)
                val departmentIds: HashSet<String> =
                    (existing as? HashSet<String>) ?: HashSet()
                departmentIds.addAll(DepartmentPredicate.DEPARTMENT_MATCHER_ALT)
                PreferenceAccessor.putStringSet(prefKey, departmentIds).save(false)
            }
            val currentChat = LiveChatUtil.getChatWithAnyId(chatViewModel.getChatId())
            val brandStatusSync = chatViewModel.getSyncBrandStatusUseCase()
            val chatFeature = arrayOf<ChatFeature>(ChatFeature.Chat)
            // The sync is called before the department status is read. That status then drives the
            // form clear, the forced reload and the mismatch fallback below.
            brandStatusSync.execute(*chatFeature)
            val brandStatusForDepartment = chatViewModel.getAppStatus(
                DepartmentRepository.getDepartment(currentChat?.deptid)
            )
            chatViewModel.getClearFormUseCase().execute(brandStatusForDepartment)
            val forceReload = true
            chatViewModel.getSyncFormUseCase().execute(forceReload, null, brandStatusForDepartment)
            chatViewModel.handleFormAndDepartmentStatusDiffersFallback(currentChat, brandStatusForDepartment)
            ChatRepository.removeJob(convId)
            chatViewModel.setChatOpeningApiInProgress(false)
        } else {
            // Any other error shows the mapped message resource and raises CHAT_ERROR with the raw
            // error code for the chat found by convId.
            ToastHelper.showError(failureError.messageResId)
            LiveChatUtil.triggerChatListener(
                "CHAT_ERROR",
                LiveChatUtil.getChatFromConvID(convId),
                ChatErrorEvent(error.errorCode)
            )
            ChatRepository.removeJob(convId)
            chatViewModel.setChatOpeningApiInProgress(false)
        }
    }
}
