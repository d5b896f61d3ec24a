/*
 * Asks the repository to send a conversation's transcript, shows a toast for the outcome and then
 * emits a MailTranscriptResult UI event. The event is emitted on success and on failure, carrying
 * the success flag and any error.
 */
package app.chat.messages2

import app.support.DimenUtil
import app.errors.ErrorSource
import app.errors.ResultDefault
import app.errors.TooManyRequestsError
import app.errors.ErrorCode
import app.result.ApiResult
import app.util.ToastHelper
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class MailTranscriptLoader(private val viewModel: ChatViewModel, private val conversationId: String) {
    suspend fun run() {
        val result: ApiResult<*> = viewModel.mailTranscriptUseCase.repository.sendTranscript(conversationId)
        if (result.isSuccess()) {
            val unit = result.data as Unit
            ToastHelper.showToast(2131952582)
        }
        val errorSource = ErrorSource.Conversations
        if (!result.isSuccess()) {
            val error = result.error()
            // A missing error falls back to ResultDefault, which takes the else branch below.
            val errorCode: ErrorCode = if (error != null) DimenUtil.toErrorCode(error, errorSource) else ResultDefault
            result.error()!!
            // Only the TooManyRequestsError code picks the first toast; every other code gets the
            // second.
            if (errorCode == TooManyRequestsError.INSTANCE) {
                ToastHelper.showToast(2131952582)
            } else {
                ToastHelper.showToast(2131952580)
            }
        }
        viewModel._uiEvents.emit(MailTranscriptResult(result.isSuccess(), result.error()))
    }
}
