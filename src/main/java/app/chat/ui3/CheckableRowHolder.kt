package app.chat.ui3

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

/** A form row with a check button; a click on the row checks or unchecks it. */
class CheckableRowHolder(itemView: View, val checkButton: CompoundButton) : RecyclerView.ViewHolder(itemView)
