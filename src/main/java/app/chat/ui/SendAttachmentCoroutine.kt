/*
 * Turns a picked file or stream into an attachment message and sends it. A stream is first cached
 * to a file; images get their pixel size and audio or video their duration. The send needs chat,
 * visitor and rchat ids; the sent notice and the action-state reset run whenever a file exists.
 */
package app.chat.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import entities.MessageExtrasType
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import time.TimeUtil
import app.util.FileCacheHolder

/**
 * Prepares and sends an attachment message (image, video, audio, or file).
 */
internal class SendAttachmentCoroutine(
    private val file: File?,
    private val date: Long?,
    private val inputStream: InputStream?,
    private val name: String?,
    private val size: Long,
    private val mimeType: String?,
    private val chatFragment: ChatFragment,
    private val isVoiceNote: Boolean
) {
    suspend operator fun invoke() {
        // A missing date falls back to the current time; the same value names the cached file and
        // becomes the message text.
        val timestamp = date ?: TimeUtil.getCurrentTime()
        // A given file wins; only without one is the stream written to the cache directory, under
        // a name built from the name and timestamp.
        val actualFile = file ?: inputStream?.let {
            FileCacheHolder.writeFileToCacheDirectory(
                it, FileCacheHolder.getFileName(name, timestamp)
            )
        }
        // With neither a file nor a stream, the method ends before any notice or state reset.
        actualFile ?: return

        var dimensions: Message.Attachment.Dimension? = null
        // The bound is inclusive, so a file of exactly 51200000 bytes gets dimensions and is also
        // treated as large below.
        if (size <= 51200000L
            && mimeType?.startsWith("image") == true
        ) {
            val options = BitmapFactory.Options().apply {
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                inJustDecodeBounds = true
                inInputShareable = false
                inPurgeable = true
                inPreferredConfig = Bitmap.Config.ALPHA_8
                inDither = true
            }
            BitmapFactory.decodeFile(actualFile.absolutePath, options)
            dimensions = FileCacheHolder.getDimensions(options.outWidth, options.outHeight)
        }

        var duration: String? = null
        // -1 marks an unknown duration; it stays so for other types or when no duration parses,
        // and then no label is built.
        var durationLong = -1L
        var isVideoCorrupt = false
        if ((mimeType?.startsWith("video") == true || mimeType?.startsWith("audio") == true)
            && chatFragment.context != null
        ) {
            val retriever = MediaMetadataRetriever()
            runCatching {
                retriever.setDataSource(chatFragment.context, Uri.fromFile(actualFile))
            }.onFailure {
                // A source the retriever cannot open makes a video go out as a plain file; audio
                // keeps its type.
                isVideoCorrupt = true
                LiveChatUtil.log(it)
            }
            durationLong = try {
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: -1L
            } finally {
                // Released in finally, so the retriever is freed even if reading the metadata
                // throws.
                retriever.release()
            }
            if (durationLong != -1L) {
                // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, labelled
                // 02:05. Minutes are not capped, so 3600000 ms gives 60:00.
                val seconds = (durationLong / 1000)
                val minutes = seconds / 60
                val remainingSeconds = seconds % 60
                // Formatted as mm:ss
                duration = (if (minutes < 10) "0" else "") + minutes + ":" +
                    (if (remainingSeconds < 10) "0" else "") + remainingSeconds
            }
        }

        val currentChat = chatFragment.chat
        // Without all three ids nothing is sent, but the sent notice below still runs.
        if (currentChat != null && currentChat.chid != null
            && currentChat.visitorid != null && currentChat.rchatid != null
        ) {
            // Files of 51200000 bytes or more are sent as large files: the large-file notice runs on
            // the main thread before the message is sent.
            if (size >= 51200000L) withContext(Dispatchers.Main) { LargeAttachmentCoroutine(chatFragment)() }
            // The send tells of its own failure (a toast), so it runs on the main thread.
            withContext(Dispatchers.Main) { app.chat.messages2.sendAttachmentMessageCoroutine(
                chatFragment.getChatViewModel(),
                chid = currentChat.chid!!,
                attenderId = currentChat.attenderid ?: "",
                visitorId = currentChat.visitorid!!,
                visitorName = "",
                uniqueId = null,
                repliedMessage = null,
                messageType = when {
                    // The mime prefix is tested in this order, so anything other than an image, a
                    // readable video or audio goes as a file.
                    mimeType?.startsWith("image") == true -> Message.f_2.Image
                    mimeType?.startsWith("video") == true && isVideoCorrupt.not() -> Message.f_2.Video
                    mimeType?.startsWith("audio") == true -> Message.f_2.Audio
                    else -> Message.f_2.File
                },
                attachmentMessage = timestamp.toString(),
                attachment = Message.Attachment(
                    type = mimeType,
                    localPath = actualFile.absolutePath,
                    dimension = dimensions,
                    fileSize = size,
                    fileName = name,
                    mimeType = mimeType
                ),
                extras = Message.Extras(
                    coverPath = actualFile.absolutePath,
                    coverName = actualFile.name,
                    fileSize = size,
                    duration = durationLong,
                    durationLabel = duration,
                    type = if (isVoiceNote)
                        MessageExtrasType.VoiceNote
                    else
                        MessageExtrasType.Attachment
                ),
                repliedMsg = null,
                fileToUpload = actualFile,
                meta = null
            ) }
        }
        withContext(Dispatchers.Main) {
            AttachmentSentCoroutine(chatFragment)()
        }
        chatFragment.getChatViewModel().resetMessageActionState()
    }
}
