/*
 * Sends one debug-log request through the view model's debug repository; nothing is returned or
 * emitted.
 */
package app.chat.messages2

import app.debug.LogDebugRequest
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class LogDebugInfoFetcher(private val viewModel: ChatViewModel, private val request: LogDebugRequest) {
    suspend fun run() {
        viewModel.logDebugInfo.repository.log(request)
    }
}
