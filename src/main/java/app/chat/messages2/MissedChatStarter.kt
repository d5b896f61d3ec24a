/*
 * Leaves a chat as a missed conversation and reacts to the outcome. On success it fires the
 * start-chat callback, shows a message, broadcasts a refresh and notifies chat listeners with
 * CHAT_MISSED. On failure it reports the error to the start-chat failure callback. Five
 * form-related codes lead to a brand-status and form resync; any other code marks the question
 * message as failed and shows the error's toast. Each path that returns normally ends with
 * ChatRepository.release(chatId).
 */
package app.chat.messages2

import app.chat.jobs.ChatRepository
import app.chat2.ChatComponentKey
import app.chat2.PreferenceAccessor
import app.chat.feature.ChatFeature
import app.channel.cdn.CdnHelper
import app.conversation.ConversationType
import app.departments.DepartmentRepository
import app.di.ServiceLocator
import app.errors.EmailFieldMandatoryError
import app.errors.ErrorCode
import app.errors.ErrorSource
import app.errors.LeaveAsMissedEmbedOnlineError
import app.errors.MentionedDepartmentNotMappedError
import app.errors.NameFieldMandatoryError
import app.errors.PhoneFieldMandatoryError
import app.errors.ResultDefault
import app.result.ApiResult
import app.support.DimenUtil
import app.utils.ToastHelper
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil

class MissedChatStarter(private val viewModel: ChatViewModel,
        private val conversationId: String,
        private val chatId: String,
        private val visitorId: String,
        private val department: String,
        private val extra: String) {
    suspend fun run() {
        val result: ApiResult<*> = viewModel.leaveAsMissedConversation.repository.leaveAsMissed(conversationId, chatId, visitorId, department, extra, ConversationType.Chat)
        if (result.isSuccess()) {
            val response = result.data() as LeaveMessageResponse
            val missedChat = LiveChatUtil.getChatFromConvID(chatId)
            // The flag is true only when the server reports the conversation started, the chat
            // exists locally and it cannot show a queue; a started chat that can show a queue
            // gives false.
            val startedFlag = response.isConversationStarted && missedChat != null && !missedChat.canShowQueue()
            viewModel.invokeStartChatCallback(chatId)
            ToastHelper.showMessage(0, CdnHelper.resolve(ServiceLocator.getChannel()))
            viewModel.sendRefreshBroadCast(response.chatId, chatId, startedFlag)
            LiveChatUtil.triggerChatListener("CHAT_MISSED", missedChat)
            ChatRepository.release(chatId)
            return
        }
        val errorSource = ErrorSource.Conversations
        val error = result.error()
        // Without an error the code becomes ResultDefault, which is not one of the form codes and
        // so takes the plain failure branch.
        val errorCode: ErrorCode = if (error != null) {
            DimenUtil.toErrorCode(error, errorSource)
        } else {
            ResultDefault
        }
        val failure = result.error()!!
        viewModel.invokeStartChatCallbackFailure(chatId, failure)
        // These five codes skip the message-failure branch and go on to the form resync below.
        val isFormError = errorCode == LeaveAsMissedEmbedOnlineError
            || errorCode == EmailFieldMandatoryError || errorCode == NameFieldMandatoryError
            || errorCode == PhoneFieldMandatoryError || errorCode == MentionedDepartmentNotMappedError
        if (!isFormError) {
            val updateStatus = viewModel.updateMessageStatus
            // Marks the conversation's question-type message as failed to send before the error
            // toast.
            updateStatus.repository.localDataSource().updateStatus(conversationId, Message.MessageType.Question, Message.SendStatus.Failure)
            ToastHelper.showToast(errorCode.messageResId)
            ChatRepository.release(chatId)
            return
        }
        if (errorCode == MentionedDepartmentNotMappedError) {
            val key = ChatComponentKey.OngoingConversationContextRequestedMessages
            // A stored value that is missing or not a HashSet is replaced by an empty set, so an
            // empty set is what gets saved.
            val set = PreferenceAccessor.readStringSet(key)
            val requestedMessages = set as? HashSet<String> ?: HashSet()
            // Removes only the exact entry "department" before the set is written back.
            requestedMessages.removeAll(DepartmentPredicate.DEPARTMENT_MATCHER)
            PreferenceAccessor.putStringSet(key, requestedMessages).save(false)
        }
        val chat = LiveChatUtil.getChatWithAnyId(conversationId)
        val brandStatus = viewModel.syncBrandStatusUseCase
        brandStatus.execute(arrayOf(ChatFeature.Chat))
        // A null chat passes a null department id to the lookup.
        val chatDepartment = DepartmentRepository.findDepartment(chat?.deptid)
        val appStatus = viewModel.getAppStatus(chatDepartment)
        // The form is cleared and then resynced with the same app status before the fallback
        // handler gets the chat and that status.
        viewModel.clearFormUseCase.execute(appStatus)
        viewModel.syncFormUseCase.execute(true, null, appStatus)
        viewModel.handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
        ChatRepository.release(chatId)
    }
}
