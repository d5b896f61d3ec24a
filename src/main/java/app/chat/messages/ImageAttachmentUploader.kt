/*
 * Turns a local image file into an image message for a chat and starts its upload in the
 * background. Invoking it reads the pixel size from the file header and checks the chat's ids. It
 * then builds the attachment and extras, and either shows the oversize notice or launches
 * AttachmentMessageSender on the IO scope. The launched job is stored in
 * ConversationState.uploadJobs so it can be found by chat and client message id.
 */
package app.chat.messages

import app.scopes.CoroutineScopes
import time.TimeUtil
import app.chat.ui.ConversationState
import app.util.FileCacheHolder

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageAttachmentUploader(
    private val clientTime: Long?,
    private val imageFile: File,
    private val chat: SalesIQChat,
    private val imageName: String
) {
    suspend operator fun invoke() {
        var dimension: Message.Attachment.Dimension? = null
        // Without a supplied time, the current time is used, and that value also becomes the
        // client message id.
        val effectiveClientTime = clientTime ?: TimeUtil.getCurrentTime()
        val length = imageFile.length()
        // Dimensions are read only below the same byte limit that later blocks the upload, so an
        // oversized file keeps a null dimension.
        if (length < 51200000L && "image/jpg".startsWith("image")) {
            val bounds = BitmapFactory.Options().apply {
                // With this flag, decodeFile fills only outWidth and outHeight and returns no
                // bitmap.
                inJustDecodeBounds = true
                inInputShareable = false
                inPurgeable = true
                inPreferredConfig = Bitmap.Config.ALPHA_8
                inDither = true
            }
            BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
            dimension = FileCacheHolder.getDimensions(bounds.outWidth, bounds.outHeight)
        }

        // If any of the three ids is null, the call ends here with no notice and no upload.
        if (chat.chid == null || chat.visitorid == null || chat.rchatid == null) {
            return
        }
        val convId = chat.convID
        val chatId = chat.chid!!
        val visitorId = chat.visitorid!!
        val messageType = Message.MessageType.Image
        val clientMessageId = effectiveClientTime.toString()
        val attachment = Message.Attachment(
            type = "image/jpg",
            fileSize = length,
            fileName = imageName,
            localPath = imageFile.absolutePath,
            dimension = dimension,
            mimeType = "image/jpg"
        )
        val extras = ChatServiceScope.createExtras(imageFile.name)
        // Files of this size or larger are not uploaded; the user is notified on the main thread
        val isOversized = length >= 51200000L
        if (isOversized) {
            withContext(Dispatchers.Main) { OversizedFileNotice()() }
        }

        if (!isOversized) {
            val job = CoroutineScopes.ioScope.launch {
                AttachmentMessageSender(
                    convId,
                    chatId,
                    visitorId,
                    clientMessageId,
                    messageType,
                    attachment,
                    extras,
                    imageFile
                )()
            }
            // A chid of "c1" with client time 42 gives the key "c1_42".
            ConversationState.uploadJobs["${chatId}_$clientMessageId"] = job
        }
    }
}
