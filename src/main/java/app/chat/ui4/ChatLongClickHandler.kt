/*
 * Handles long presses in one of two ways, chosen by kind. Kind 0 opens the actions for the
 * holder's message and consumes the press. Any other kind passes a TextView whose first line is
 * ellipsized, along with its full text, to z1_2.a, and leaves the press unconsumed.
 */
package app.chat.ui4

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.z1_2

/** Long-click listener for message views; [kind] selects what is done with [target]. */
internal class ChatLongClickHandler(
    private val target: Any,
    private val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = when (kind) {
        0 -> {
            val holder = target as MessageViewHolder
            holder.listener?.showMessageActions(holder.message)
            true
        }

        else -> {
            val textView = target as TextView
            if (textView.layout.getEllipsisCount(0) > 0) {
                z1_2.a(textView, textView.text.toString())
            }
            false
        }
    }
}
