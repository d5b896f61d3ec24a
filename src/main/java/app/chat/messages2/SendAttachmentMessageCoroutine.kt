/*
 * Sends an attachment message through the view model and, on failure, turns the mapped error into
 * a toast. A replied message supplies the fallback unique id and also marks the send as past its
 * retry limit. A caller-given unique id marks the send as a user action. Failures that count as
 * already delivered end silently with no toast.
 */
package app.chat.messages2

import app.errors.ErrorSource
import app.errors.MessageAlreadyDeliveredError
import app.errors.MessageSendingFailedError
import app.errors.ResultDefault
import app.support.DimenUtil
import app.util.ToastHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.CancellationException
import java.io.File

suspend fun sendAttachmentMessageCoroutine(
    model: ChatViewModel,
    chid: String,
    attenderId: String,
    visitorId: String,
    visitorName: String,
    uniqueId: String?,
    repliedMessage: Message?,
    attachmentMessage: String?,
    messageType: Message.f_2,
    attachment: Message.Attachment?,
    extras: Message.Extras?,
    repliedMsg: Message.RespondedMessage?,
    fileToUpload: File?,
    meta: Message.Meta?
) {
    val result = model.sendMessage(
        chatId = chid,
        attenderId = attenderId,
        visitorId = visitorId,
        visitorName = visitorName,
        duid = uniqueId ?: repliedMessage?.uniqueID,
        attachmentMsg = attachmentMessage,
        messageType = messageType,
        attachment = attachment,
        extras = extras,
        repliedMsg = repliedMsg,
        fileToUpload = fileToUpload?.let { listOf(it) },
        crossedMaxRetry = repliedMessage!=null,
        isUserAction = uniqueId!=null,
        meta = meta
    )

    if (!result.isSuccess) {
        val errCode=result.error()?.let { DimenUtil.mapError(it,ErrorSource.Messages) }?: ResultDefault
        // A CancellationException cause is treated the same as an already-delivered error, so the
        // user sees nothing.
        val isAlreadyDelivered=result.error()?.cause is CancellationException

        if(isAlreadyDelivered || errCode==MessageAlreadyDeliveredError.INSTANCE) return

        // Any error whose mapped code is -1 is replaced by the generic sending-failed error before
        // its message resource is shown.
        val finalError= if(errCode.code==-1) MessageSendingFailedError.INSTANCE else errCode

        ToastHelper.showToast(finalError.messageResId)
    }
}
