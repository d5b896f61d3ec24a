package preferences

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

/** A preference row with a toggle; a click on the row flips it. */
class ToggleViewHolder(itemView: View, val toggleSwitch: CompoundButton) : RecyclerView.ViewHolder(itemView)
