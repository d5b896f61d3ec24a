/*
 * Observes the selected reply message id and restores the layout through ProgressHideContinuation
 * when the id becomes null.
 */
package app.chat.ui

import app.flows.WrappedFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun ReplyMessageObserverContinuation(fragment: ChatFragment) {
    WrappedFlow(fragment.chatViewModel.getReplyMessageUId(), 21).collectLatest { ProgressHideContinuation(fragment, it as String?) }
}
