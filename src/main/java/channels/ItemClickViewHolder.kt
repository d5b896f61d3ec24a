/*
 * Holds a channel list row's container and click callback, plus helpers for the context, a type's
 * label and a regex for runs of digits and at signs.
 */
package channels

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ChannelRecord
import channeltypes.ChannelKind

/**
 * The holder of a contact's channel rows: [container] takes the rows; [onChannelClick] gets the
 * channel and the code of the part clicked (0 the trailing button, 1 the row).
 */
class ItemClickViewHolder(
    itemView: View,
    val container: ViewGroup,
    val onChannelClick: (ChannelRecord, Int) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    fun context(): Context = itemView.context

    /** The word rows of [type] start their description with. */
    fun typeLabel(type: ChannelKind): String = type.label

    /**
     * A single regex, compiled once and shared by all holders; in "ann99@mail", for example, it
     * matches "99@".
     */
    companion object {
        /** The runs of digits and at signs in a channel's name that a screen reader spells out. */
        @JvmField
        val nameRegex = Regex("[0-9@]+")
    }
}
