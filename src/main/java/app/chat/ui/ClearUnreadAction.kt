package app.chat.ui

import android.content.ContentResolver
import app.chat.sync.ConversationSyncer
import app.data.NotificationsTable
import app.notify.NotificationHelper
import app.support2.AppUtils
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

class ClearUnreadAction(
    private val chatFragment: ChatFragment,
    private val chat: SalesIQChat
) {
    suspend operator fun invoke() {

        val applicationManager = ZohoLiveChat.getApplicationManager()

        // Stays null when there is no application manager or context, and then no rows are
        // deleted.
        var resolver: ContentResolver? = null

        if (applicationManager != null) {

            applicationManager.getContext()?.let {
                resolver = it.contentResolver
            }
        }

        resolver?.let {
            // Only this chat's rows of the notifications table are deleted.
            ConversationSyncer.delete(it, NotificationsTable.CONTENT_URI, "CHATID=?", arrayOf(chat.chid))
        }

        // The notification is cancelled only while the fragment is attached to a context.
        if (chatFragment.context != null) {
            NotificationHelper.cancelNotification(chat.chid)
        }

        chat.unreadCount = 0
        chatFragment.getChatViewModel().updateUnreadCount(chat.chid, 0)
        // Pushes the recomputed total after this chat is set to zero.
        LiveChatUtil.updateBadgeListener(AppUtils.countUnreadConversations())
    }
}
