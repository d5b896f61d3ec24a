/*
 * Suspending helper that asks the view model to start a call for a chat, using the visitor id as
 * the call id along with the attender name. The call starts only after
 * AnonymousNames.validateVisitorName, called with false as its third argument, reports success.
 */
package app.chat.messages2

import android.app.Application
import android.content.Context
import app.chat.LanlaNixError
import app.consent.AnonymousNames
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

suspend fun initiateCallCoroutine(
    chat: SalesIQChat,
    mContext: Context,
    model: ChatViewModel){
    // A chat without a visitor id ends the function before any name check runs.
    val callUuid = chat.visitorid ?: return
    val anonymousNameResult =
        AnonymousNames.validateVisitorName(
            mContext,
            chat,
            false
        )

    if (anonymousNameResult.isSuccess) {
        anonymousNameResult.data
            model.initiateCallUseCase(callUuid, chat.attenderName)
    }

    anonymousNameResult.error.let {
        if (!anonymousNameResult.isSuccess && anonymousNameResult.error == LanlaNixError.NicknameRequired) {
            model.getApplication<Application>().getString(R.string.all_please_set_a_nickname_to_call)
        }
    }
}
