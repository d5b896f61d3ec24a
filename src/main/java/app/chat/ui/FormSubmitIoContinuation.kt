/*
 * Saves the on-screen chat through ConversationSyncer and does nothing when the fragment has no
 * chat.
 */
package app.chat.ui

import app.chat.sync.ConversationSyncer

/** The background step of a form answer: the chat on screen is kept as it now is (its draft cleared). */
internal fun FormSubmitIoContinuation(fragment: ChatFragment) {
    fragment.chat?.let { ConversationSyncer.syncConversation(it) }
}
