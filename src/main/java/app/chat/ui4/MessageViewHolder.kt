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
}
