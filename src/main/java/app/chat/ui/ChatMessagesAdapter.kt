package app.chat.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * The chat's messages, newest first (position 0 sits at the bottom of the list): each row shows
 * the name of the file a message carries, else its text, else its comment, and a message not yet
 * sent says so.
 */
class ChatMessagesAdapter : RecyclerView.Adapter<ChatMessagesAdapter.Holder>() {
    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private var messages: List<Message?> = emptyList()

    fun getMessages(): List<Message?> = messages

    fun setMessages(messages: List<Message?>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        holder.textView.setOnLongClickListener { onMessageLongPress?.invoke(message); onMessageLongPress != null }
        holder.textView.setOnClickListener { onMessageClick?.invoke(message) }
        val text = message?.attachment?.fileName ?: message?.content ?: message?.comment ?: ""
        holder.textView.text = when {
            message == null || message.status == Message.e_2.Sent -> text
            Message.e_2.isFailed(message.status) -> holder.textView.context.getString(com.zoho.livechat.android.R.string.siq_message_not_sent, text)
            else -> holder.textView.context.getString(com.zoho.livechat.android.R.string.siq_message_sending, text)
        }
    }

    /** A row told of its file's progress shows the percent after its text. */
    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
        val progress = payloads.lastOrNull { it is List<*> && it.firstOrNull() == MessageChange.Progress } as List<*>? ?: return
        holder.textView.append(" ${progress[2]}%")
    }

    override fun getItemCount() = messages.size

    /** Told of the message whose row was long-pressed; null leaves long presses to the row. */
    var onMessageLongPress: ((Message?) -> Unit)? = null

    companion object {
        /** The width (px) of the list's container, measured once the screen is laid out. */
        @JvmStatic
        var containerWidth = 0
    }

    /** Told of the message whose row was tapped. */
    var onMessageClick: ((Message?) -> Unit)? = null
}
