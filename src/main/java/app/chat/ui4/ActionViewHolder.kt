/*
 * Holds a card action row's views, which ActionAdapter assigns right after creating the holder;
 * reading one before then throws UninitializedPropertyAccessException.
 */
package app.chat.ui4

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of a card's action buttons: its button, its label, the divider under it and its spinner. */
class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var container: LinearLayout
    lateinit var textView: TextView
    lateinit var view: View
    lateinit var progressBar: ProgressBar
}
