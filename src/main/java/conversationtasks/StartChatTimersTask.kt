/*
 * A suspend block that takes a coroutine scope and makes one call, the view model's
 * restartChatTimers, in whatever context the launching coroutine gives it.
 */
package conversationtasks

import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Restarts the conversations' chat timers (launched on the background scheduler). */
class StartChatTimersTask(
    private val viewModel: ConversationsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.restartChatTimers()
    }
}
