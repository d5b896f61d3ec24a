/*
 * One shared instance formats every message text. Mentions are rewritten first, and whitespace is
 * collapsed afterwards when a single line is asked for.
 */
package app.message

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/** Message texts as the lists show them. */
class MessageFormatter private constructor() {
    /**
     * The text with each "@[id]" mention written as the name the map gives it (unknown ids stay as
     * they are); on one line, its line breaks and runs of space become single spaces. Null gives "".
     */
    fun format(text: String?, mentionNames: Map<String, String>? = null, singleLine: Boolean = false): CharSequence {
        var formatted = text ?: return ""
        if (mentionNames != null) {
            // Group 1 is the id between the brackets. Example: with map {"7": "Ann"}, "hi @[7] and
            // @[9]" becomes "hi @Ann and @[9]".
            formatted = MENTION.replace(formatted) { match -> mentionNames[match.groupValues[1]]?.let { "@$it" } ?: match.value }
        }
        // The trim also removes leading and trailing space, so "  a\n b " becomes "a b".
        return if (singleLine) formatted.replace(Regex("\\s+"), " ").trim() else formatted
    }

    /** A name as it is shown: formatted like a message text, with the spec's line setting. */
    fun formatDisplayName(spec: Message.Spec): CharSequence = format(spec.text, null, spec.singleLine)

    companion object {
        private val MENTION = Regex("@\\[([^\\]]+)]")
        // With the constructor private, getInstance is the only way to reach a formatter.
        private val instance = MessageFormatter()

        @JvmStatic
        fun getInstance(): MessageFormatter = instance
    }
}
