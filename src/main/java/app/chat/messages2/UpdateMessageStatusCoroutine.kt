/*
 * Suspends on the view model's updateMessageStatus call for a message uId and returns the Boolean
 * result.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun UpdateMessageStatusCoroutine(model: ChatViewModel, cId: String?, uId: String, status: Message.e_2): Boolean {
    return model.updateMessageStatus.invoke(cId, uId, status)
}
