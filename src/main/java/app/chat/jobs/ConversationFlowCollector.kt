package app.chat.jobs

import app.logging.ActionCollector
import app.dispatch.DefaultValueMatcher
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel

/**
 * Forwards every shared event of the view model to [onPairGenerated]; never returns normally.
 */
internal suspend fun ConversationsViewModel.collectConversationFlow(
    onPairGenerated: DefaultValueMatcher
) {
    // This call only runs collect, which ends only by exception or cancellation.
    val collector = ActionCollector(onPairGenerated, 14)
    d1.collect(collector)
}
