/*
 * Sends several messages, including the hidden choices, as one combined message. Nothing is
 * emitted on success. On failure a toast shows the mapped error, except when the work was
 * cancelled or the message was already delivered.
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

suspend fun ChatViewModel.sendAllMessagesAsSingle(chatId: String, id: String, rawInput: String, notVisibleChoice: List<Message>) {
    // The fifth argument is passed as null.
    val result = sendAllMessageAsSingleMessage(
        chatId,
        id,
        rawInput,
        notVisibleChoice,
        null
    )
    if (!result.isSuccess) {
        val errorCode = result.errorDomain(ErrorSource.Messages)
        val resultError = result.error() as SalesIQResult.Error
        if (
            resultError.cause !is CancellationException &&
            errorCode != MessageAlreadyDeliveredError.INSTANCE
        ) {
            // An error code of -1 falls back to the generic sending-failed error, so the toast
            // always has a message resource.
            val error = when (errorCode.code) {
                -1 -> MessageSendingFailedError.INSTANCE
                else -> errorCode
            }
            showToast(error.messageResId)
        }
    }
}
