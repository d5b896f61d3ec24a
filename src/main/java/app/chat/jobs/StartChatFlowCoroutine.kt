/*
 * Routes a start-check result. A success, or a CHAT_PENDING error, goes on to
 * PendingConsentChat.startTriggeredChat, and the pending case passes CHAT_PENDING as the last
 * argument instead of null. Any other error is dispatched to the callbacks under convId.
 */
package app.chat.jobs

import android.app.Activity
import callback.ChatResultCallback
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import kotlinx.coroutines.CoroutineScope
import result.ChatError2
import result.ChatResult

internal suspend fun startChatFlowCoroutine(
        result: ChatResult,
        waitingChatId: String,
        convId: String,
        isFromStart: Boolean,
        department: Channel.Department?,
        successCallback: ChatResultCallback?,
        failureCallback: ChatResultCallback?,
        scope: CoroutineScope,
        activity: Activity
) {
    if (result.isSuccess()) {
        PendingConsentChat.startTriggeredChat(
                waitingChatId,
                convId,
                isFromStart,
                department,
                successCallback,
                failureCallback,
                scope,
                activity,
                null,
        )
    } else {
        // The non-null assertion requires every failed result to carry an error.
        val status = result.error()!!
        if (status != ChatError2.CHAT_PENDING) {
            PendingConsentChat.dispatchResult(
                    successCallback,
                    failureCallback,
                    convId,
                    status,
            )
        } else {
            val pendingError = result.error()
            // This branch runs only for CHAT_PENDING, so ackStatus is always CHAT_PENDING here.
            val ackStatus = if (pendingError == ChatError2.CHAT_PENDING) ChatError2.CHAT_PENDING else null
            PendingConsentChat.startTriggeredChat(
                    waitingChatId,
                    convId,
                    isFromStart,
                    department,
                    successCallback,
                    failureCallback,
                    scope,
                    activity,
                    ackStatus,
            )
        }
    }
}
