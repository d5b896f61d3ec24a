/*
 * Starts a chat from a VTS trigger. It first resolves a bot and returns an error result when none
 * has an id. Otherwise it initiates the trigger through the view model's repository and reports
 * the outcome to the start-chat callbacks. On every path it completes the acknowledgement key's
 * request in ChatRepository.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import app.result.LanlaNixError
import app.result.ApiResult
import app.chat.jobs.ChatRepository
import app.support.StringUtils

class StartVtsTriggerJob(
    private val viewModel: ChatViewModel,
    private val botKey: String?,
    private val isAutomated: Boolean,
    private val acknowledgementKey: String,
    private val isVisitorAction: Boolean,
) {
    suspend operator fun invoke(): ApiResult<*>{
        // A bot key that StringUtils reports as non-empty selects that bot among custom actions;
        // otherwise the widget-interaction bot is used with no key.
        val trigger = if (StringUtils.isNotEmpty(botKey))
            UTSUtil.getBot("custom_actions", botKey)
        else
            UTSUtil.getBot("widget_interaction", null)

        // A missing bot and a bot without an id are handled alike: the job returns a code 6 error
        // without calling the start-chat callbacks or clearing the acknowledgement key.
        if (trigger?.id==null) {
            val error = LanlaNixError(code = 6, message = "No trigger available, Please configure the bot/intelligent trigger with the visitor action", cause = null)
            val result = ApiResult<Nothing>(error = error)
            LiveChatUtil.log(null as Throwable?)
            // The request is still completed on this early return, so the key does not stay
            // pending.
            ChatRepository.completeRequest(acknowledgementKey)
            return result


        }

        val result = viewModel.initiateVTSTrigger.repository.initiateVtsTrigger(
            acknowledgementKey = acknowledgementKey,
            isAutomated = isAutomated,
            isVisitorAction = isVisitorAction
        )

        when {
            result.isSuccess() -> {
                val msgId = result.data
                viewModel.invokeStartChatCallback(acknowledgementKey)
            }
        }

        when {
            // On failure the error goes to the failure callback, and then the view model's
            // acknowledgement key is cleared; success keeps the key.
            result.isSuccess().not() -> {
                viewModel.invokeStartChatCallbackFailure(acknowledgementKey, result.error)
                viewModel.setAcknowledgementKey(null)
            }
        }

        // Reached after either outcome of the repository call, once the callbacks have run.
        ChatRepository.completeRequest(acknowledgementKey)
        return result
    }
}
