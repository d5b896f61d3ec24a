/*
 * Holds the shown message id as a state flow and counts how often each id was asked to load.
 */
package viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The model of the message screen: [currentMessageId] is the message shown; its actions load a
 * message, which [loadRequests] counts per id.
 */
class MessageViewModel {
    val currentMessageId = MutableStateFlow<String?>(null)

    val loadRequests = LinkedHashMap<String, Int>()

    inner class Actions {
        /** Loads the message [id] (again, after a failed load). */
        fun handleMessageId(id: String) {
            loadRequests[id] = (loadRequests[id] ?: 0) + 1
            // Setting the same id again emits nothing, because StateFlow skips equal values; the
            // count still rises.
            currentMessageId.value = id
        }
    }

    fun messageActions(): Actions = Actions()
}
