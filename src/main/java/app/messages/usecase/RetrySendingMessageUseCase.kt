/*
 * Decides how a failed kept message goes out again. outgoingStatus picks a status from the
 * attachment and its local file, and SendAllMessageAsSingleMessageUseCase uses the same rule. The
 * use case looks the message up by id or unique id on the IO dispatcher. It refuses a message that
 * is missing or did not fail, and stops early for a file at or over LARGE_FILE_SIZE. Otherwise it
 * writes the new status back under the message's chat id.
 */
package app.messages.usecase

import app.chat3.MessageRepository
import app.errors.MessageAlreadyDeliveredError
import app.errors.NoConversationDetailsFoundError
import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The status a message on its way out takes: a text Sending, one whose file is still on the device
 * Uploading, one whose file is gone failed.
 */
fun outgoingStatus(attachment: Message.Attachment?, file: File?): Message.e_2 = when {
    // A message with no attachment has no file to wait for, so it goes straight to Sending.
    attachment == null -> Message.e_2.Sending
    // An attachment whose localPath is null, or names no existing file, falls through to Failure
    // because there is nothing left to upload.
    file != null && file.exists() -> Message.e_2.Uploading
    else -> Message.e_2.Failure
}

/**
 * Sends a kept message that failed to go once more: it is on its way again (Sending; a file still on
 * the device Uploading, one that is gone stays failed). The data tells whether its file is too large
 * to go again: one at or over the large-file size (SendAttachmentCoroutine's bound) stays failed.
 * An error when the chat keeps no such message, or when the message did not fail.
 */
class RetrySendingMessageUseCase(messagesRepository: MessageRepository) {
    /**
     * The constructor takes an app.chat3.MessageRepository and holds it as a MessagesRepository,
     * which compiles because the former is a subtype of the latter.
     */
    @JvmField
    val repository: MessagesRepository = messagesRepository

    suspend operator fun invoke(chatId: String?, messageId: String): SalesIQResult<Boolean> = withContext(Dispatchers.IO) {
        val message = repository.findMessage(chatId, messageId)
            ?: return@withContext SalesIQResult.Error(NoConversationDetailsFoundError.INSTANCE.code, "Message not found")
        // Only a failed message can be retried; any other status returns the already-delivered
        // error code.
        if (!Message.e_2.isFailed(message.status)) {
            return@withContext SalesIQResult.Error(MessageAlreadyDeliveredError.INSTANCE.code, "Message already delivered")
        }
        val attachment = message.attachment
        // Building a File does not touch the disk, and length() gives 0 for a missing file, so a
        // missing file never counts as large.
        val file = attachment?.localPath?.let(::File)
        // A file of exactly 51200000 bytes returns Success(true) and its status stays failed; a
        // file one byte smaller carries on to the status update.
        if (file != null && file.length() >= LARGE_FILE_SIZE) return@withContext SalesIQResult.Success(true)
        // The message's own chat id is used before the caller's, which may be null.
        repository.updateMessageStatus(message.chatId ?: chatId, message.id, outgoingStatus(attachment, file))
        // false tells the caller that the file is not too large and that the message is on its way
        // again.
        SalesIQResult.Success(false)
    }

    private companion object {
        /** Files of this many bytes or more are sent as large files (SendAttachmentCoroutine). */
        const val LARGE_FILE_SIZE = 51200000L
    }
}
