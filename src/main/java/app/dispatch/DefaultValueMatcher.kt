/*
 * Sends a conversations-screen event to its view model by kind. Kind 0 passes on only the
 * SalesIQChat entries of a ConversationListEvent's list.
 */
package app.dispatch

import app.chat.jobs.ConversationListEvent
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel

/**
 * Handles an event of the conversations screen; [kind] picks how. Kind 0: a loaded conversation
 * list becomes the chats the screen shows (on the main thread).
 */
class DefaultValueMatcher(private val viewModel: ConversationsViewModel, private val kind: Int) {
    suspend operator fun invoke(event: Any?) {
        when (kind) {
            // Any other event type is ignored without error.
            0 -> if (event is ConversationListEvent) {
                viewModel.showConversations(event.list.filterIsInstance<SalesIQChat>())
            }
            else -> throw IllegalArgumentException("unknown event kind $kind")
        }
    }
}
