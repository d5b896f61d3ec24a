/*
 * Starts a chat from a trigger. It sends the trigger request through the view model's
 * initiate-trigger repository and reports success or failure to the start-chat callbacks keyed by
 * the acknowledgement key. It then marks that key's request complete in ChatRepository and returns
 * the raw result to the caller.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.salesiqembed.ChatSource
import app.result.ApiResult
import app.chat.jobs.ChatRepository
import app.core.ApplicationManager
import app.trigger.TriggerConfig
import app.trigger.TriggerRequests

class StartChatTriggerJob(
    private val viewModel: ChatViewModel,
    private val config: TriggerConfig?,
    private val sessionId: String,
    private val userName: String,
    private val acknowledgementKey: String,
    private val allowFallback: Boolean,
    private val source: String,
    private val isSilent: Boolean,
    private val isRetry: Boolean,
    private val isReopen: Boolean
) {
    suspend operator fun invoke(): ApiResult<*> {
        // allowFallback is inverted into isNewSession, so true sends false; isDefaultListener is
        // fixed to false here.
        val result = TriggerRequests.initiateTrigger(
            repository = viewModel.initiateTrigger.repository,
            config = config,
            sessionId = sessionId,
            visitorName = userName,
            key = acknowledgementKey,
            chatSource = ChatSource.get(ApplicationManager.application),
            pageName = source,
            isSilent = isSilent,
            isDefaultListener = false,
            isRetry = isRetry,
            isNewSession = allowFallback.not(),
            isReopen = isReopen
        )

        when {
            result.isSuccess() -> {
                val msgId = result.data
                viewModel.invokeStartChatCallback(acknowledgementKey)
            }
        }

        when {
            // Only a failure clears the view model's acknowledgement key after the failure
            // callback; success leaves the key set.
            result.isSuccess().not() -> {
                val error = result.error
                viewModel.invokeStartChatCallbackFailure(acknowledgementKey, error)
                viewModel.setAcknowledgementKey(null)
            }
        }
        // Completion runs on both the success and the failure path, after the callbacks, so the
        // key's request is closed whatever the outcome.
        ChatRepository.completeRequest(acknowledgementKey)
        return result
    }
}
