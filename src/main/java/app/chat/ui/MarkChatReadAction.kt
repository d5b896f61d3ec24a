package app.chat.ui

import app.support2.AppUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

class MarkChatReadAction(
    private val counter: Ref.IntRef,
    private val chatFragment: ChatFragment
) {
    suspend operator fun invoke() {
        counter.element = AppUtils.countUnreadConversations()
        // The total is read before this chat's count is zeroed, so it still includes this chat.
        if (!LiveChatUtil.requireChatGDPRConsent()) {
            chatFragment.getChatViewModel().updateUnreadCount(chatFragment.chat!!.chid, 0)
        }
    }
}
