/*
 * Retries sending a message and reports the outcome to the UI through
 * RetrySendingFileSizeLimitExceeded. On success the event carries the result's data. On failure it
 * carries false, and a toast may follow.
 */
package app.chat.messages2

import app.errors.ErrorSource
import app.errors.MessageAlreadyDeliveredError
import app.errors.MessageSendingFailedError
import app.support.showToast
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import java.util.concurrent.CancellationException

suspend fun ChatViewModel.retrySendingMessage(message: Message) {
    val result = retrySendingMessageUseCase(message.chatId, message.id)

    if (result.isSuccess) {
        _uiEvents.emit(RetrySendingFileSizeLimitExceeded(result.data()))
    }

    val errorCode = result.errorDomain(ErrorSource.Messages)
    if (!result.isSuccess) {
        val resultError = result.error() as SalesIQResult.Error
        _uiEvents.emit(RetrySendingFileSizeLimitExceeded(false))
        // No toast is shown for cancelled work or for a message that was already delivered.
        if (
            resultError.cause !is CancellationException &&
            errorCode != MessageAlreadyDeliveredError.INSTANCE
        ) {
            // Code -1 has no message of its own, so it is shown as the generic sending-failed
            // error.
            val error = when (errorCode.code) {
                -1 -> MessageSendingFailedError.INSTANCE
                else -> errorCode
            }
            showToast(error.messageResId)
        }
    }
}
