/*
 * These functions start the chat screen once ChatManager confirms that a chat may start.
 * startChatCoroutine syncs time, then hands verifyChatStart a ChatOpenResultCallback, which calls
 * back into startChatActivity or reportErrorToCallbacks. startChatActivity can register the
 * caller's callbacks in ChatManager's maps before it builds and launches a ChatActivity intent.
 * reportErrorToCallbacks logs the status against each non-null callback and clears the pending
 * start for the key.
 */
package app.chat.jobs

import android.app.Activity
import android.content.Intent
import app.log.ErrorLogger
import callback.ChatResultCallback
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.ui.activities.ChatActivity
import kotlin.jvm.internal.Ref
import result.ChatError2
import time.TimeUtil

internal fun reportErrorToCallbacks(
        successCallback: ChatResultCallback?,
        failureCallback: ChatResultCallback?,
        acknowledgementKey: String,
        status: ChatError2
) {
    successCallback?.let {
        ErrorLogger.log(status, "error", status, it)
    }
    failureCallback?.let {
        ErrorLogger.log(status, "error", status, it)
    }
    // This runs even when both callbacks are null, so the pending start is cleared on every
    // reported error.
    ChatManager.clearPendingStart(acknowledgementKey)
}

internal fun startChatActivity(
        acknowledgementKey: String,
        successCallback: ChatResultCallback?,
        failureCallback: ChatResultCallback?,
        activity: Activity,
        questionText: String,
        department: Channel.Department?,
        resolvedChid: Ref.ObjectRef<String?>,
        shouldReopen: Boolean = false,
        runningChat: SalesIQChat? = null,
        registerCallbacks: Boolean = true
) {
    if (registerCallbacks) {
        // A running chat with a convID moves the bookkeeping from the key to that convID. For
        // example, with key "k" and convID "c", "k" leaves the pending set, "c" joins it, and
        // callbacks are stored under "c". Without a convID, callbacks are stored under the key.
        val convId = runningChat?.convID
        if (convId != null) {
            if (ChatManager.pendingChatIds().contains(acknowledgementKey))
                    ChatManager.pendingChatIds().remove(acknowledgementKey)
            ChatManager.pendingChatIds().add(convId)

            successCallback?.let {
                ChatManager.successCallbacks()[convId] = it
            }
            failureCallback?.let {
                ChatManager.failureCallbacks()[convId] = it
            }
        } else {
            successCallback?.let {
                ChatManager.successCallbacks()[acknowledgementKey] = it
            }
            failureCallback?.let {
                ChatManager.failureCallbacks()[acknowledgementKey] = it
            }
        }
    }

    val intent = Intent(activity, ChatActivity::class.java)
    if (shouldReopen) {
        intent.putExtra("should_reopen_chat", true)
    }
    intent.putExtra("is_from_start_chat", true)
    intent.putExtra("question", questionText)
    department?.let {
        intent.putExtra("department_id", it.id)
        intent.putExtra("department_name", it.name)
    }
    // For a running chat, chid prefers the chat's chid, then its convID, then the key. Otherwise
    // resolvedChid is used, and a null value falls back to the key.
    if (runningChat != null) {
        intent.putExtra("acknowledgement_key", runningChat.convID ?: acknowledgementKey)
        intent.putExtra(
                "chid",
                runningChat.chid ?: runningChat.convID ?: acknowledgementKey,
        )
    } else {
        intent.putExtra("acknowledgement_key", acknowledgementKey)
        intent.putExtra(
                "chid",
                resolvedChid.element ?: acknowledgementKey,
        )
    }
    intent.putExtra("mode", "SINGLETASK")
    // Assigning flags replaces any flags already on the intent rather than adding to them.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    activity.startActivity(intent)
}

internal suspend fun startChatCoroutine(
        chatId: String,
        department: Channel.Department?,
        existingChatId: String,
        successCallback: ChatResultCallback?,
        failureCallback: ChatResultCallback?,
        questionText: String,
        activity: Activity?
) {
    TimeUtil.sync()
    if (activity != null) {
        val localCallback =
                ChatOpenResultCallback(
                        existingChatId,
                        chatId,
                        successCallback,
                        failureCallback,
                        activity,
                        questionText,
                        department,
                )
        // chatId serves as the acknowledgement key. existingChatId is only used for the
        // CHAT_EXISTS lookup in the callback.
        ChatManager.verifyChatStart(chatId, false, department?.id, localCallback)
    } else {
        // Without an activity, nothing is launched and NO_ACTIVITY is reported under chatId.
        reportErrorToCallbacks(successCallback, failureCallback, chatId, ChatError2.NO_ACTIVITY)
    }
}
