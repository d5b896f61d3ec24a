package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

// True when both lists have the same size and every old entry has a matching id and progress in the new list
class MessageProgressComparator : (List<MessageProgress>, List<MessageProgress>) -> Boolean {
    companion object {
        val comparator = MessageProgressComparator()
    }

    /**
     * Membership is checked one way only, so duplicate entries in old can match a single new
     * entry.
     */
    override fun invoke(old: List<MessageProgress>, new: List<MessageProgress>): Boolean {
        val old = old
        val new = new
        // Two empty lists compare equal.
        var itemsEqual = old.size == new.size
        if (itemsEqual && old.isNotEmpty()) {
            main@ for (p in old) {
                // Unreachable when sizes match and old is non-empty, since new is then non-empty
                // too.
                if (new.isEmpty()) {
                    itemsEqual = false
                    break
                }
                for (n in new) {
                    if (p.messageId == n.messageId && p.progress == n.progress) {
                        continue@main
                    }
                }
                itemsEqual = false
                break
            }
        }
        return itemsEqual
    }
}
