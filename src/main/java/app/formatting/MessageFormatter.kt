/*
 * Gives out one shared formatter that turns a message's content into styled text.
 */
package app.formatting

import android.text.SpannableStringBuilder
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/** The styled form of a note's text, which the chat screen's view holder puts in its template. */
class MessageFormatter private constructor() {
    /** The note's text in the form it is shown in. */
    fun format(content: Message.Content): SpannableStringBuilder = SpannableStringBuilder(content.shown)

    companion object {
        // Created eagerly when the companion initializes, and it is the only instance because the
        // constructor is private.
        private val instance = MessageFormatter()

        @JvmStatic
        fun getInstance(): MessageFormatter = instance
    }
}
