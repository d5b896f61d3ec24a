package app.chat.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatFragment

/** A row of a dropdown's options in the chat; the chosen option is sent to [chatListener]. */
class DropdownViewHolder(itemView: View, @JvmField val chatListener: ChatFragment?) : RecyclerView.ViewHolder(itemView)
