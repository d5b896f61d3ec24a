// Stand-in for Airship Message Center's list view model (an AAR SDK): the inbox's list state, and
// marking read, deleting and refreshing its messages. Refreshing here only reports success.
package com.urbanairship.messagecenter.ui

import inbox.InboxMessage
import inboxstate.LoadedInbox
import inboxui.RefreshCallbacks
import kotlinx.coroutines.flow.MutableStateFlow

class MessageListViewModel(messages: List<InboxMessage>) {
    class ListState(initial: Any?) {
        val current = MutableStateFlow(initial)
    }

    val listState = ListState(LoadedInbox(messages))

    fun markRead(messages: List<Any?>) {
        messages.forEach { (it as InboxMessage).isRead = true }
        listState.current.value = LoadedInbox(loaded())
    }

    fun deleteMessages(messages: List<Any?>) {
        listState.current.value = LoadedInbox(loaded().filter { it !in messages })
    }

    fun refresh(callbacks: RefreshCallbacks) {
        callbacks.onRefreshed(true)
    }

    private fun loaded(): List<InboxMessage> = (listState.current.value as? LoadedInbox)?.messages.orEmpty()
}
