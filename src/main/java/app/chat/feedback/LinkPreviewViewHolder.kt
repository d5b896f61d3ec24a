package app.chat.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatFragment

/** A link-preview card in the chat; a tap opens the link when the row has [previewListener]. */
class LinkPreviewViewHolder(itemView: View, @JvmField val previewListener: ChatFragment?) : RecyclerView.ViewHolder(itemView)
