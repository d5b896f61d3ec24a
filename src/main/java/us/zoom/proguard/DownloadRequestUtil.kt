/*
 * Finds a message's chat through the messenger and keeps only the chat's download request ids that
 * end in ":" followed by the message id.
 */
package us.zoom.proguard

import com.belrozo.videobox.view.mm.MMMessageItem

/**
 * The downloads a message's row waits for: the requests its chat made for the message's files and
 * previews (see ZoomChatSession's download requests); null when it waits for none.
 */
object DownloadRequestUtil {
    @JvmStatic
    fun getRequestIds(item: MMMessageItem?, inst: MessengerInstance): List<String>? {
        val messageId = item?.messageId ?: return null
        // A null messenger or a null session gives null, as a null item or message id does.
        val session = inst.zoomMessenger?.getSessionById(item.sessionId) ?: return null
        // Matching is by suffix, so "r7:m1" counts for message m1. When nothing matches the result
        // is null, not an empty list.
        return session.downloadRequests.filter { it.endsWith(":$messageId") }.takeIf { it.isNotEmpty() }
    }
}
