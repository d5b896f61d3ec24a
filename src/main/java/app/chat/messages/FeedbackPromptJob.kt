/*
 * After a wait, this may add a feedback prompt to a chat and open the feedback dialog, then
 * broadcasts a refresh for that chat. All of it, the wait included, runs while holding
 * ScopeHolder.scopeMutex, so other work locking that mutex queues behind it.
 */
package app.chat.messages

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat2.PreferenceAccessor
import app.scopes.ScopeHolder
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

internal class FeedbackPromptJob(
    private val delaySeconds: Long,
    private val context: Context?,
    private val chat: SalesIQChat?,
    private val feedbackType: Int?,
    private val text: String?,
    private val timestamp: Long
) {
    suspend internal fun run() {
        ScopeHolder.scopeMutex.withLock {
            // The wait converts seconds to milliseconds, so 5 gives 5000 ms.
            delay(delaySeconds * 1000)
            // Returning here releases the mutex but skips the refresh broadcast.
            if (context == null || chat == null) return
            val result = ChatServiceScope.messageTypeUseCase.value.repository.getMessageOfType(
                chat.chid,
                Message.f_2.Feedback
            )
            // Only an explicit false lets the job go on; true or null ends it without
            // broadcasting.
            if (result.data != false) {
                return
            }
            // This needs feedback or rating to be allowed, a feedbackType of 1 or 2, and status 4;
            // otherwise the job skips to the broadcast.
            if (
                (
                    LiveChatUtil.canShowFeedback() ||
                        LiveChatUtil.canShowRating()
                    ) &&
                (
                    (feedbackType == 2) ||
                        (feedbackType == 1)
                    ) &&
                (chat.status == 4)
            ) {
                val showFeedBackAfterSkip =
                    PreferenceAccessor.getPreferencesManager()
                        .readBoolean(ChatComponentKey.ShowFeedbackAfterSkip)
                        .data
                // This is true when the stored flag is true or contentLambda(true, chid) returns
                // false; the cast throws if the lambda returns no Boolean.
                if ((showFeedBackAfterSkip == true) ||
                    (
                        showFeedBackAfterSkip != true &&
                            !(
                                ChatServiceScope.current().contentLambda.invoke(
                                    true,
                                    chat.chid
                                ) as Boolean
                                )
                        )
                ) {
                    LiveChatUtil.log("showFeedbackDialog MessagesUtil: $text")
                    var message = ChatServiceScope.feedbackPromptUseCase.value.repository.sendFeedbackPrompt(
                        convID = chat.convID,
                        chatId = chat.chid,
                        canHideFeedback = true
                    ).data

                    var sender: String? = if (message != null) message.sender else chat.attenderid
                    var senderName: String? = message?.senderName ?: chat.attenderName
                    // An empty name also falls back to the chat's attenderName.
                    senderName = if (senderName.isNullOrEmpty()) chat.attenderName else senderName
                    // This replaces the repository result with a local Feedback message carrying
                    // the job's timestamp, which is notified only if non-null.
                    message = ChatServiceScope.createMessage(
                        chat,
                        null,
                        timestamp,
                        sender,
                        senderName,
                        null,
                        Message.f_2.Feedback,
                        Message.e_2.Sent
                    )
                    message?.let {
                        ChatServiceScope.notifyMessage(it, shouldNotify = true)
                    }

                    val currentActivity = ApplicationManager.getCurrentActivity()
                    // The dialog opens only if a ChatActivity showing this chat is in front; it is
                    // posted through the app handler and skipped if that handler is null.
                    if (
                        currentActivity != null &&
                        (FontManager.getInstance().chatId == chat.chid) &&
                        currentActivity is ChatActivity &&
                        ZohoLiveChat.getApplicationManager() != null
                    ) {
                        ApplicationManager.getHandler()?.post {
                            showFeedbackDialog(chat)
                        }
                    }
                }
            }
            // The broadcast is sent whether or not a prompt was shown, and skipped if the
            // application is null.
            val intent =
                Intent("receivelivechat")
                    .putExtra("message", "refreshchat")
                    .putExtra("chid", chat.chid)
            InitHelper.getApplication()
                ?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
        }
    }
}
