/*
 * Suspends while the view model's cancelMessageTransfer call runs for the given cId and optional
 * uId.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun CancelMessageTransferCoroutine(model: ChatViewModel, cId: String, uId: String?) {
    model.cancelMessageTransfer.invoke(cId, uId)
}
