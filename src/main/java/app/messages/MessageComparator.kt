/*
 * Compares sequence numbers only when both messages have one; otherwise it compares server times,
 * counting a null message as time 0. Example: sequence 3 against 7 gives -1, which order 5 turns
 * into 1, putting 7 first.
 */
package app.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Orders a chat's messages by their place in the conversation: the server's sequence number where
 * both have one, else the time written. Order 5 puts the newest first; other orders the oldest.
 */
class MessageComparator(private val order: Int) : Comparator<Message?> {
    override fun compare(a: Message?, b: Message?): Int {
        val first = a?.sequenceId
        val second = b?.sequenceId
        val ascending = if (first != null && second != null) first.compareTo(second)
        else (a?.serverTime ?: 0L).compareTo(b?.serverTime ?: 0L)
        return if (order == 5) -ascending else ascending
    }
}
