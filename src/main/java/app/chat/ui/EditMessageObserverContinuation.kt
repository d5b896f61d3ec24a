/*
 * Collects the view model's current edit message and hands each value to the edit-restore step.
 */
package app.chat.ui

import app.flows.WrappedFlow
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.flow.collectLatest

suspend fun EditMessageObserverContinuation(fragment: ChatFragment) {
    val messageFlow = fragment.chatViewModel.getCurrentEditMessage()
    // collectLatest cancels an unfinished restore when a newer value arrives.
    WrappedFlow(messageFlow, 21).collectLatest { EditMessageRestoreContinuation(it as Message?, fragment) }
}
