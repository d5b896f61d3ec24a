/*
 * Shows the feedback dialog with the message attachment's rating. It is skipped when the message
 * has no rating or the view model reports that feedback has expired.
 */
package app.chat.ui

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

class FeedbackDialogCoroutine(
    val chatFragment: ChatFragment,
    val message: Message
) {

    suspend fun run() {
        if (message.attachment?.rating == null) return

        if (chatFragment.chatViewModel.isFeedbackExpired()) return

        LiveChatUtil.showFeedbackDialog(
            chatFragment.view?.context,
            chatFragment.chat,
            message.attachment!!.rating!!.toInt()
        )
    }
}
