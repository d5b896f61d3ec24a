package app.chat.ui3

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A form row of selectable text and a check button; a click that ends no text selection toggles it. */
class CheckableTextRowHolder(itemView: View, val textView: TextView, val compoundButton: CompoundButton) :
    RecyclerView.ViewHolder(itemView)
