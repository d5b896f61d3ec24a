/*
 * These callbacks act on the result of a chat-start check. ChatOpenResultCallback opens
 * ChatActivity when the check succeeds and fonts are ready. On CHAT_EXISTS it reopens the existing
 * chat when its status and the reopen settings allow it. CHAT_PENDING is reported and still opens
 * the activity, but without registering callbacks. Every other error, including a CHAT_EXISTS that
 * cannot be reopened, goes to reportErrorToCallbacks. ChatStartCallback shows a notification,
 * carrying the result data as an extra, only when its result succeeded.
 */
package app.chat.jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import app.notify.ChatNotifier
import callback.ChatResultCallback
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil
import result.ChatError2
import result.ChatResult
import app.util.ToastHelper
import util.FontManager
import kotlin.jvm.internal.Ref

internal class ChatOpenResultCallback(
        private val existingChatId: String,
        private val acknowledgementKey: String,
        private val successCallback: ChatResultCallback?,
        private val failureCallback: ChatResultCallback?,
        private val activity: Activity,
        private val questionText: String,
        private val department: Channel.Department?
) : ChatResultCallback {
    override fun onResult(result: ChatResult) {
        // This starts as null and only the CHAT_EXISTS branch fills it, so a plain success
        // launches with chid falling back to acknowledgementKey.
        val resolvedChid = Ref.ObjectRef<String?>()
        if (result.isSuccess()) {
            // If fonts are not ready, the chat is not launched. NOT_READY is reported and a toast
            // is shown instead.
            if (FontManager.isReady()) {
                startChatActivity(
                        acknowledgementKey,
                        successCallback,
                        failureCallback,
                        activity,
                        questionText,
                        department,
                        resolvedChid,
                )
            } else {
                reportErrorToCallbacks(successCallback, failureCallback, acknowledgementKey, ChatError2.NOT_READY)
                ToastHelper.showToast(2131952500)
            }
            // Returning here keeps a successful result out of the error handling below.
            return
        }
        if (result.error() == ChatError2.CHAT_EXISTS) {
            // The chat is looked up by existingChatId, not by acknowledgementKey. A null lookup
            // leaves canReopen false.
            val chat = LiveChatUtil.getChatWithAnyId(existingChatId)
            var canReopen = false
            if (chat != null) {
                // The chid is recorded before the status check, so it is set even when reopening
                // is then refused.
                resolvedChid.element = chat.chid
                // Only chats in status 3 or 4 may be reopened
                if (chat.status == 4 || chat.status == 3) {
                    canReopen = true
                }
            }
            // When reopening is not possible, control falls through. The CHAT_PENDING test fails,
            // and the final branch reports CHAT_EXISTS.
            if (canReopen) {
                if (LiveChatUtil.isMultipleChatsDisabled()) {
                    // With multiple chats disabled, any open chat blocks the reopen with
                    // OPEN_CHAT_EXISTS.
                    if (LiveChatUtil.getAllOpenChatIds().isNotEmpty()) {
                        reportErrorToCallbacks(
                                successCallback,
                                failureCallback,
                                acknowledgementKey,
                                ChatError2.OPEN_CHAT_EXISTS,
                        )
                        return
                    }
                }
                if (LiveChatUtil.isReopenEnabled()) {
                    // Passing the found chat makes startChatActivity key callbacks by its convID
                    // and take the intent ids from it.
                    startChatActivity(
                            acknowledgementKey,
                            successCallback,
                            failureCallback,
                            activity,
                            questionText,
                            department,
                            resolvedChid,
                            shouldReopen = true,
                            runningChat = chat,
                    )
                    return
                }
                reportErrorToCallbacks(successCallback, failureCallback, acknowledgementKey, ChatError2.REOPEN_DISABLED)
                return
            }
        }
        if (result.error() == ChatError2.CHAT_PENDING) {
            // Reporting first also clears the pending start for the key. The activity is then
            // launched with registerCallbacks false, so no callbacks are stored for it.
            reportErrorToCallbacks(successCallback, failureCallback, acknowledgementKey, ChatError2.CHAT_PENDING)
            startChatActivity(
                    acknowledgementKey,
                    successCallback,
                    failureCallback,
                    activity,
                    questionText,
                    department,
                    resolvedChid,
                    registerCallbacks = false,
            )
        } else {
            // Any other error is passed through unchanged; the cast requires error() to be a
            // non-null ChatError2.
            reportErrorToCallbacks(successCallback, failureCallback, acknowledgementKey, result.error() as ChatError2)
        }
    }
}

internal class ChatStartCallback(
        private val context: Context,
        private val intent: Intent,
        private val bitmap: Bitmap?,
        private val bundle: Bundle?,
        private val chatId: String,
        private val convId: String,
        private val questionText: String
) : ChatResultCallback {
    override fun onResult(result: ChatResult) {
        if (result.isSuccess()) {
            // The result data must be Parcelable for this cast. A failed result does nothing at
            // all.
            intent.putExtra("payload", result.data() as Parcelable)
            ChatNotifier.show(context, intent, bitmap, bundle, chatId, convId, questionText)
        }
    }
}
