/*
 * Starts the chat for a ChatActivity with its view model's StartChatUseCase, using the looked-up
 * chat's conversation and department ids when present and the bundle values otherwise.
 */
package app.ui4

import app.chat.usecases.StartChatUseCase
import app.chat.utils.ChatUtils
import app.common.BooleanUtils
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun ChatActivity.startCoroutine() {
    val chatActivityViewModel = k0
    val chatDetails =
        ChatUtils.buildChatDetails(
            u0?.convID ?: r0, u0?.deptid ?: s0,
            BooleanUtils.orFalse(u0?.isTriggeredChat)
        )
    (chatActivityViewModel.d1.value as StartChatUseCase)
        .execute(!LiveChatUtil.isFormContextStarted(), null, chatDetails)
}
