package player

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the settings list; its click opens that setting's choices. */
class TrackOptionViewHolder(itemView: View, val controller: PlayerSettingsController) : RecyclerView.ViewHolder(itemView)
