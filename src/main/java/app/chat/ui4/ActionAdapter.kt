/*
 * Binds a display card's actions into inflated rows. Each bind sets the label, a click chosen by
 * the action's type, and the divider.
 */
package app.chat.ui4

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.layout.LayoutInflaterUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * The buttons of a display card, one row each with its label: a "url" button opens its link; any
 * other sends its label as the visitor's answer to the card in the chat screen. The divider under
 * the last row is hidden.
 */
class ActionAdapter(
    private val owner: DisplayCardViewHolder,
    private val actions: List<Message.Meta.Action>,
    private val message: Message
) : RecyclerView.Adapter<ActionViewHolder>() {
    override fun getItemCount(): Int = actions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val view = LayoutInflaterUtil.inflate(parent, com.zoho.chat.R.layout.cliq_chat_action_row_layout, parent, false)
        val holder = ActionViewHolder(view)
        holder.container = view.findViewById(com.zoho.chat.R.id.card_actions_container)!!
        holder.textView = view.findViewById(com.zoho.chat.R.id.card_action_title)!!
        // Each !! throws if the row layout lacks that id.
        holder.view = view.findViewById(com.zoho.chat.R.id.card_actions_divider)!!
        holder.progressBar = view.findViewById(com.zoho.chat.R.id.card_action_progress)!!
        return holder
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val action = actions[position]
        holder.textView.text = action.label
        // The type match ignores case, so "URL" also opens a link.
        if ("url".equals(action.type, ignoreCase = true)) {
            holder.container.setOnClickListener(ActionUrlClickListener(action))
        } else {
            // owner.listener is read at click time, so a null listener makes the click do nothing.
            // The answer's name falls back to the label when the action has none.
            holder.container.setOnClickListener { owner.listener?.sendMessage(action.label, null, action.name ?: action.label, null) }
        }
        // The divider is set on every bind, because a recycled row would otherwise keep the state
        // from its last position. With three actions, only position 2 hides it.
        holder.view.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }
}
