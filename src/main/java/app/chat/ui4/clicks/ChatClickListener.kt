/*
 * Handles taps on a voice-note row, with the three untyped arguments read according to kind. Kind
 * 1 toggles playback through AudioFileUtil. It resumes from the position stored in
 * AudioProgressStore and tells the row right away. Any other kind queues the attachment's download
 * with DownloadTracker and redraws the row through bind.
 */
package app.chat.ui4.clicks

import android.net.Uri
import android.view.View
import app.chat.ui4.AudioMessageViewHolder
import app.chat.ui4.utils.AudioFileUtil
import app.chat.ui4.utils.AudioProgressStore
import app.util.FileCacheHolder
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import okhttp3.HttpUrl
import styling.DownloadTracker

/**
 * A tap on a voice note: kind 1 (path, message, file) plays the downloaded note from where it was
 * left, or pauses it; kind 2 (message, address, chat) starts its download and draws the row again.
 */
class ChatClickListener(
    private val holder: AudioMessageViewHolder,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                // Kind 1 needs a String first and a File third; any other types make these casts
                // throw.
                val path = first as String
                val file = third as File
                // Pausing goes through AudioFileUtil.pause, which stores the position for the next
                // resume.
                if (AudioFileUtil.isPlaying(path)) {
                    AudioFileUtil.pause(path)
                } else {
                    // The row's adapter position is recorded before playback starts.
                    AudioMessageViewHolder.playingPosition = holder.bindingAdapterPosition
                    // A missing position is stored as -1, which max turns into 0, so playback
                    // starts from the beginning; a stored 12000 resumes at 12 s.
                    AudioFileUtil.play(Uri.fromFile(file), path, Math.max(0, AudioProgressStore.getProgress(path)))
                    // The row is told at once that it is playing, before the first half-second
                    // tick arrives.
                    AudioProgressStore.listeners[path]?.updateProgress(Math.max(0, AudioProgressStore.getProgress(path)), true)
                }
            }
            else -> {
                val message = first as Message
                // A message without an attachment queues nothing and does not redraw.
                val attachment = message.attachment ?: return
                DownloadTracker.getInstance().addDownload(
                    message.chatId, message.id, second as HttpUrl.Builder?,
                    FileCacheHolder.getFileName(attachment.fileName, LiveChatUtil.getLong(message.id)), attachment.size
                )
                // The row is redrawn with the chat passed third, so it reflects the download it
                // just queued.
                holder.bind(third as SalesIQChat, message)
            }
        }
    }
}
