package app.chat.jobs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import app.dispatch.DefaultValueMatcher

/**
 * Collects the view model's shared events while this lifecycle is at least started.
 */
internal suspend fun Lifecycle.collectConversationsWhileStarted(
    viewModel: ConversationsViewModel,
    onSessionEnded: DefaultValueMatcher
) {
    // Collection is cancelled on stop and restarted on the next start, so events emitted while
    // stopped are not delivered.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.collectConversationFlow(onSessionEnded)
    }
}
