package preferences

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

/** A preference row with a switch; a click on the row flips it. */
class SwitchViewHolder(itemView: View, val switchView: CompoundButton) : RecyclerView.ViewHolder(itemView)
