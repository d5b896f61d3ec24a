/*
 * Handles taps on an attachment bubble owned by a BubbleManager, reading the host's current
 * message, sender, status icon and image view at click time instead of holding them. A nonzero
 * kind passes everything to the host's handleAttachment, together with a MessageUpdateCallback
 * bound to the same host. With kind 0 the tap either opens a file that is already stored locally
 * or queues a download through the AttachmentDownloader singleton, then rebinds the host.
 */
package app.chat.ui4

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import app.chat.listener.ChatActionListener
import app.chat.ui.ChatFragment
import app.chat.util.AttachmentDownloader
import app.chat.util.FileCacheHolder
import app.chat.format.MessageFormatter
import app.support.DimenUtil
import app.support.StringUtils
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import okhttp3.HttpUrl

/**
 * View click listener driven by [kind]:
 *
 *  - 0: tap on the bubble. If the attachment is already on disk, opens
 *    images in [MobilistenImageViewerActivity] and other files through
 *    [ChatFragment.openFile]. Otherwise queues the download with
 *    [AttachmentDownloader], updates the status icon and rebinds the bubble.
 *  - any other value: hands the message to [BubbleManager.handleAttachment].
 */
internal class AttachmentClickListener(
    private val host: BubbleManager,
    private val chatActionListener: ChatActionListener?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when {
            // The !! on messageSender and message requires the host to be bound before any click;
            // an unbound host throws here.
            kind != 0 -> host.handleAttachment(
                host.messageSender!!,
                host.message!!,
                host.statusIcon,
                chatActionListener,
                MessageUpdateCallback(host)
            )

            else -> {
                val statusIcon = host.statusIcon
                // A file counts as present only when there is an attachment, its size is not 0,
                // and the local path points to a file of positive length. File.length() returns 0
                // for a missing file, so an attachment of 2048 bytes whose file was never written
                // falls through to the download branch.
                if (host.message?.attachment != null && (host.message?.attachment?.size != 0L) && StringUtils.sizeOf(
                        host.message!!.extras?.localFilePath?.let { File(it).length() }
                    ) > 0
                ) {
                    if (host.message?.messageType === Message.MessageType.Image) {
                        // Without a listener an image tap does nothing, because the viewer is
                        // launched through the fragment.
                        if (chatActionListener != null) {
                            val imageView = host.imageView
                            val message = host.message!!
                            val chatFragment: ChatFragment = chatActionListener as ChatFragment
                            // Any exception while building or launching the viewer is logged and
                            // swallowed, so the tap has no visible effect.
                            try {
                                LiveChatUtil.hideKeyboard(chatFragment.chatViewHolder.inputField)
                                val bundle = Bundle()
                                bundle.putString("chat_id", chatFragment.chat?.chid)
                                bundle.putString("message_id", message.id)
                                bundle.putString(
                                    "file_path",
                                    message.extras?.localFilePath
                                )
                                // Uses the server time when it is positive and the client time
                                // otherwise; for example, serverTime 0 and clientTime 1700 put
                                // 1700 in the bundle.
                                bundle.putLong(
                                    "time",
                                    message.serverTime.takeIf { it > 0 } ?: message.clientTime
                                )
                                val sender = message.sender
                                // When the sender passes this check and a context exists, the
                                // display name is a fixed string resource; otherwise it is the
                                // message's display name run through MessageFormatter.
                                if (sender != null && kotlin.text.z_2.t(sender, "$", false) && chatFragment.context != null) {
                                    chatFragment.context?.resources?.getString(2131952633)?.let {
                                        bundle.putString("display_name", it)
                                    }
                                } else {
                                    bundle.putString(
                                        "display_name",
                                        MessageFormatter.getInstance()
                                            .format(message.displayName).toString()
                                    )
                                }
                                message.attachment?.fileName?.let { bundle.putString("file_name", it) }
                                chatFragment.audioReleased = true
                                // The visible part of the thumbnail becomes its clip bounds and is
                                // also sent as the clip_rect extra, and the fragment keeps the
                                // image view, so the viewer receives the same region the
                                // shared-element transition starts from.
                                val rect = Rect()
                                imageView.getLocalVisibleRect(rect)
                                imageView.clipBounds = rect
                                chatFragment.attachmentImageView = imageView
                                // With no attached activity no intent is built, but the clip
                                // bounds and the fragment fields above have already changed.
                                chatFragment.activity?.let { activity ->
                                    val intent = Intent(
                                        chatFragment.activity,
                                        MobilistenImageViewerActivity::class.java
                                    )
                                    intent.putExtras(bundle)
                                    intent.putExtra("clip_rect", rect)
                                    // The transition name must match the shared element name in
                                    // the viewer for the scene transition to pair the two views.
                                    activity.startActivity(
                                        intent,
                                        ActivityOptions.makeSceneTransitionAnimation(
                                            chatFragment.activity, imageView,
                                            "chatImageTransition"
                                        ).toBundle()
                                    )
                                }
                            } catch (e: Exception) {
                                LiveChatUtil.log(e)
                            }
                        }
                    } else {
                        // Other files open only when both a local path and a listener exist; if
                        // either is null, the tap does nothing.
                        host.message?.extras?.localFilePath?.let { path ->
                            chatActionListener?.let { (it as ChatFragment).openFile(File(path)) }
                        }
                    }
                } else if (host.message != null && !AttachmentDownloader.getInstance()
                        .downloads.contains(host.message?.id)
                ) {
                    // Reached when the file is not usable locally and no download is queued for
                    // this message id, so repeated taps do not queue the same message twice.
                    val downloadUrl: HttpUrl.Builder? = host.getAttachmentUrl(
                        host.messageSender, host.message!!.attachment
                    )
                    // Passes the chat and message ids, the URL builder from the host, a cache file
                    // name built from the attachment name and message id, and the expected size.
                    AttachmentDownloader.getInstance().download(
                        host.message?.chatId, host.message?.id,
                        downloadUrl,
                        FileCacheHolder.getFileName(
                            host.message!!.attachment?.fileName,
                            StringUtils.stringOrEmpty(host.message?.id)
                        ),
                        StringUtils.sizeOf(host.message?.attachment?.size)
                    )
                    // The icon may be null, and then both the image change and the 4 dp padding on
                    // every side are skipped.
                    statusIcon?.setImageResource(2131232086)
                    val paddingWidth = DimenUtil.dpToPx(4)
                    statusIcon?.setPadding(paddingWidth, paddingWidth, paddingWidth, paddingWidth)
                    // Only the download path rebinds; opening an image or a file leaves the bubble
                    // as it was.
                    host.bind(host.messageSender, host.message!!)
                }
            }
        }
    }
}
