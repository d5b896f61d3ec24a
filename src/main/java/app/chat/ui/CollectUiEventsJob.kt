/*
 * Feeds the view model's uiEvents into a new ChatUiEventCollector until cancelled.
 */
package app.chat.ui

suspend fun collectUiEvents(fragment: ChatFragment): Nothing = fragment.getChatViewModel().uiEvents.collect(ChatUiEventCollector(fragment))
