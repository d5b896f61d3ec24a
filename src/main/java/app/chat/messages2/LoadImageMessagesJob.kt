/*
 * Feeds a chat's image messages into the image viewer: it observes image-type messages through the
 * view model's observer, wraps the flow in a ListenerFlow run on IO, and collects each list with
 * an ImageListLambda.
 */
package app.chat.messages2

import app.ui.listeners.ListenerFlow
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

class LoadImageMessagesJob (
    private val viewModel: ImageViewerViewModel,
    private val chatId : String
) {
    suspend operator fun invoke() {
        val multiObserver = viewModel.messageObserver.value

        val result = multiObserver.observeMessagesByType(
            threadId = null,
            chatId = chatId,
            messageType = Message.MessageType.Image
        )

        // A failed observation ends the job without collecting anything.
        if (result.isSuccess().not()) {
            return
        }

        val flow = result.data as Flow<List<Message>>
        // Wrap the message flow and collect it on the IO dispatcher
        val listenerFlow = ListenerFlow(flow, 4).flowOn(Dispatchers.IO)

        // collectLatest cancels the lambda's work on a list once a newer list arrives, and this
        // call suspends for as long as the flow keeps emitting.
        @Suppress("UNCHECKED_CAST")
        listenerFlow.collectLatest (
           ImageListLambda(viewModel, null) as suspend (List<com.zoho.livechat.android.models.a_2>) -> Unit
        )
    }

}
