/*
 * Rewrites one conversation's entry in the repository's progress state. It reads the current map
 * from the flow, edits that conversation's list, and publishes the edited map. A null progress
 * removes the message's entry, and a non-null progress replaces or adds it. A conversation whose
 * list ends up empty loses its key.
 */
package app.chat3

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import kotlinx.coroutines.flow.first

/**
 * Updates, adds or removes a message's progress entry in the repository's progress state.
 */
internal class UpdateProgressCoroutine(
    private val owner: MessageRepository,
    private val conversationId: String,
    private val progress: Int?,
    private val messageId: String
) {
    suspend fun run() {
        val progressState = owner.flow
        // Edits a copy, so the flow keeps its old map until the final assignment.
        val existingMap = progressState.first().toMutableMap()

        // Get current progress list for channel
        val channelProgress = existingMap[conversationId]?.toMutableList()

        val updatedList = when {
            channelProgress != null -> {
                val index = channelProgress.indexOfFirst { it.messageId == messageId }
                val newEntry = when {
                    index > -1 && existingMap != null -> {
                        // A matching entry is taken out and, if progress is non-null, added back
                        // at the end; e.g. [a, b] with a new value for a becomes [b, a'].
                        val removed = channelProgress.removeAt(index)
                        if (progress == null) null else removed.copy(progress = progress)
                    }
                    progress != null -> MessageProgress(messageId, progress)
                    else -> null
                }
                if (newEntry != null) channelProgress.add(newEntry)
                channelProgress
            }
            // With no list yet for the conversation, a list is started only when there is a
            // progress value.
            progress != null -> mutableListOf(MessageProgress(messageId, progress))
            else -> null
        }

        // Removing the last entry leaves an empty list, so the key is deleted rather than stored
        // empty.
        if (updatedList != null && updatedList.isNotEmpty()) {
            existingMap[conversationId] = updatedList
        } else {
            existingMap.remove(conversationId)
        }

        progressState.value = existingMap
    }
}
