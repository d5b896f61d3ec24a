package preferences

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A preference row whose click is handed on with the row's position. */
class ItemClickViewHolder(itemView: View, val onItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(itemView)
