/*
 * Two callback adapters turn a ChatResult into the next step of starting a chat.
 * StartChatFlowCallback passes each result, with its constructor values unchanged, to
 * startChatFlowCoroutine inside a coroutine on the UI scope. ChatLaunchCallback narrows a shared
 * start flag by the result and applies waiting-chat details only on a true success. It then opens
 * the chat through ChoiceClickListener and reports Unit to the success callback. The Ref holders
 * belong to whoever created them, so writes to their element fields are visible to that caller.
 */
package app.chat.jobs

import android.app.Activity
import android.content.Intent
import app.chat2.ChatLauncher
import app.chat2.ChoiceClickListener
import callback.ChatResultCallback
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import result.ChatResult
import app.scopes.CoroutineScopes

internal class StartChatFlowCallback(
        private val waitingChatId: String,
        private val convId: String,
        private val isFromStart: Boolean,
        private val department: Channel.Department?,
        private val successCallback: ChatResultCallback?,
        private val failureCallback: ChatResultCallback?,
        private val scope: CoroutineScope,
        private val activity: Activity
) : ChatResultCallback {
    override fun onResult(result: ChatResult) {
        // The work runs on CoroutineScopes.uiScope; the scope field is only forwarded for use
        // further down the flow.
        CoroutineScopes.uiScope.launch {
            startChatFlowCoroutine(
                    result,
                    waitingChatId,
                    convId,
                    isFromStart,
                    department,
                    successCallback,
                    failureCallback,
                    scope,
                    activity,
            )
        }
    }
}

internal class ChatLaunchCallback(
        private val shouldStartChat: Ref.BooleanRef,
        private val intent: Intent,
        private val triggerDetails: Ref.ObjectRef<WaitingChatDetails?>,
        private val successCallback: ChatResultCallback?,
        private val isFromStart: Boolean,
        private val resolvedChid: Ref.ObjectRef<String?>,
        private val convId: Ref.ObjectRef<String?>,
        private val activity: Activity
) : ChatResultCallback {
    override fun onResult(result: ChatResult) {
        // The flag can only stay true or drop to false. A true flag with a failed result, or with
        // data other than exactly true, becomes false, and a false flag stays false.
        shouldStartChat.element = shouldStartChat.element && result.isSuccess() && result.data() == true
        if (result.isSuccess() && result.data() == true) {
            ChatLauncher.applyWaitingChatDetails(intent, isFromStart, triggerDetails.element)
        }

        // The chat is opened whether or not the result succeeded; shouldStartChat is what carries
        // the outcome into openChat.
        ChoiceClickListener.openChat(
            intent,
            resolvedChid,
            convId,
            shouldStartChat,
            activity,
        )
        // Unit is reported even when the incoming result failed, and a null success callback is
        // skipped.
        successCallback?.onResult(ChatResult(Unit))
    }
}
