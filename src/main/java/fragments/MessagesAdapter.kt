/*
 * An adapter over a plain list of strings, one bare TextView per row. Assigning messages does not
 * notify the RecyclerView; the caller must do that.
 */
package fragments

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import states.DisplayState

/** A chat's messages, one text row each; [displayState] REFRESH redraws every row on the next bind. */
class MessagesAdapter(var messages: List<String>) : RecyclerView.Adapter<MessagesAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    var displayState = DisplayState.NORMAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = messages[position]
        // Binding the last position resets displayState to NORMAL. An empty list binds nothing, so
        // the state then stays as it was set.
        if (position == itemCount - 1) displayState = DisplayState.NORMAL
    }

    override fun getItemCount() = messages.size
}
