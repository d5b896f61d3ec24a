/*
 * Turns message text into formatted, shown-or-hidden TextViews for chat rows, every public method
 * funnelling into setFormattedText or renderFormatted. Card methods first find the row's first
 * TextView and dim it when answered. The instance itself only carries an input card's typed draft.
 */
package app.chat.messages

import android.view.View
import android.widget.TextView
import app.message.MessageFormatter
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Writes a message's text into the views of its row: the server's HTML entities turned back into
 * characters and the text formatted as the chat shows it. A row that may no longer be answered
 * (not the last message) is drawn dimmed.
 */
class MessageTextRenderer {
    companion object {
        /** The formatted text into the view; an operator's (left) text and a visitor's are set alike. */
        @JvmStatic
        fun setFormattedText(view: TextView?, text: String?, message: Message?, leftAligned: Boolean) {
            // A null view ends the call.
            view ?: return
            // Entities are unescaped before formatting, and the formatter is asked for multi-line
            // output.
            view.text = MessageFormatter.getInstance().format(LiveChatUtil.unescapeHtml(text), null, false)
            // Null or "" hides the view; any other text, even spaces, shows it.
            view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /** The card's text into its content view (a TextView, or a layout holding one); dimmed when the card is done with. */
        @JvmStatic
        fun renderCardContent(contentView: View?, text: String?, message: Message?, incoming: Boolean, answered: Boolean) {
            // A content view with no TextView anywhere inside is left untouched.
            val view = findText(contentView) ?: return
            setFormattedText(view, text, message, incoming)
            // Alpha is reset to 1 when unanswered so a recycled row does not keep a previous
            // card's dimming; answered cards show at 0.6.
            view.alpha = if (answered) 0.6f else 1f
        }

        /** The same as [setFormattedText]; the last flag keeps the view shown even with no text. */
        @JvmStatic
        fun setMessageText(view: TextView?, text: String?, message: Message?, leftAligned: Boolean, keepShown: Boolean) {
            setFormattedText(view, text, message, leftAligned)
            // Runs after setFormattedText so it overrides the GONE it may have set for empty text.
            if (keepShown) view?.visibility = View.VISIBLE
        }

        /** The display card's text into its view. */
        @JvmStatic
        fun renderContent(view: TextView?, text: String?, message: Message?, incoming: Boolean) {
            setFormattedText(view, text, message, incoming)
        }

        /** A text already unescaped into the view, on one line or many, shown even with no text when keepShown. */
        @JvmStatic
        fun renderFormatted(view: TextView?, text: String?, message: Message?, incoming: Boolean, singleLine: Boolean, keepShown: Boolean) {
            view ?: return
            // No unescaping here: the caller passes text that is already plain.
            view.text = MessageFormatter.getInstance().format(text, null, singleLine)
            // Empty text hides the view only when keepShown is false.
            view.visibility = if (text.isNullOrEmpty() && !keepShown) View.GONE else View.VISIBLE
        }

        /** The input card's text into its view; dimmed when the card is done with. */
        @JvmStatic
        fun render(view: TextView?, text: String?, message: Message?, incoming: Boolean, answered: Boolean) {
            renderCardContent(view, text, message, incoming, answered)
        }

        /**
         * Depth-first, children in order: for [ImageView, FrameLayout[TextView A], TextView B] it
         * returns A.
         */
        private fun findText(view: View?): TextView? = when (view) {
            is TextView -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
            else -> null
        }
    }

    /**
     * What the visitor has typed into an input card so far, under "value". One renderer is kept per
     * card across rebinds of its recycled row, so the draft outlives the row's views; null when
     * nothing is typed or the answer was sent.
     */
    @JvmField
    var inputValues: java.util.Hashtable<String, String>? = null
}
