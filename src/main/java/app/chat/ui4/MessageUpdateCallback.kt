package app.chat.ui4

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import app.chat.util.AttachmentDownloader
import app.support.StringUtils

/**
 * Callback for [BubbleManager.handleAttachment]:
 *  - a sent message whose local file is smaller than its attachment and
 *    that has no queued download → hides the session handler and
 *    refreshes the attachment,
 *  - otherwise, when the first argument is true → rebinds the bubble.
 */
internal class MessageUpdateCallback(private val host: BubbleManager) : (Boolean?, Message?) -> Unit {
    override fun invoke(p1: Boolean?, p2: Message?) {
        // Sizes are compared as integers, with null or unparsable values read as zero, so a file
        // with no recorded local size counts as incomplete whenever the attachment has a positive
        // size.
        if (p2?.status == Message.e_2.Sent
            && StringUtils.toIntOrZero(p2.extras?.localFileSize) < StringUtils.toIntOrZero(p2.attachment?.size)
            && !AttachmentDownloader.getInstance().downloads.contains(p2.id)
        ) {
            host.sessionHandler.hide()
            host.refreshAttachment()
        } else if (p1 == true) {
            // Rebinding requires a non-null message whenever the first argument is true.
            host.bind(host.messageSender, p2!!)
        }
    }
}
