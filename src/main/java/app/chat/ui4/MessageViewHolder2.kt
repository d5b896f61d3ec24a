package app.chat.ui4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.modules.common.domain.entities.Department

/** A row of a department choice; a tapped row tells [onItemClick] its department. */
class MessageViewHolder2(itemView: View, @JvmField val onItemClick: ((Department) -> Unit)?) : RecyclerView.ViewHolder(itemView)
