package app.chat.ui4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatFragment
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * The base of the chat screen's message rows: [listener] is the chat screen the row reports to
 * (none for rows shown elsewhere), [message] the message the row shows.
 */
open class MessageViewHolder @JvmOverloads constructor(
    itemView: View,
    @JvmField val listener: ChatFragment? = null
) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    var message: Message? = null

    /** Whether a row animation (such as the row growing to its new height) is running. */
    var isAnimating: Boolean = false

    /** The row's root layout: the item view when it is a ConstraintLayout. */
    fun getRootLayout(): androidx.constraintlayout.widget.ConstraintLayout? =
        itemView as? androidx.constraintlayout.widget.ConstraintLayout

    companion object {
        /** After a row's resize animation: the view wraps its content again and the row is laid out anew. */
        @JvmStatic
        fun finishViewAnimation(view: View, rootLayout: androidx.constraintlayout.widget.ConstraintLayout?) {
            view.layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
            rootLayout?.requestLayout()
        }
    }

    /** The row's outer layout, which takes taps on the whole row. */
    @JvmField
    var layoutParent: androidx.constraintlayout.widget.ConstraintLayout? = null

    /** The chat screen the row is shown in. */
    @JvmField
    var fragment: ChatFragment? = null

    /** A long press on the row's bubble opens the chat screen's actions for its message. */
    val longClickListener: View.OnLongClickListener = ChatLongClickHandler(this, 0)

    /** The corner radius of message bubbles, in pixels. */
    val cornerRadius: Float
        get() = units.DisplayUnits.dpToPx(12f).toFloat()

    /** Shows the message of the chat in the row; subclasses fill in their own views. */
    open fun bind(chat: com.zoho.livechat.android.models.SalesIQChat, message: Message) {
        this.message = message
    }
}
