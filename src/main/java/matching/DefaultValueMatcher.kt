/*
 * Tests options against a message's input-card default by comparing text forms.
 */
package matching

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Whether an option of a card is the one the card starts on (kind 18: its input card's default
 * value).
 */
class DefaultValueMatcher(private val message: Message, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(option: Any?): Boolean = when (kind) {
        // Compares toString forms, so option 5 matches a default of "5". A null option, or a
        // message without meta or input card, never matches.
        18 -> option != null && option.toString() == message.meta?.inputCard?.defaultValue
        else -> false
    }
}
