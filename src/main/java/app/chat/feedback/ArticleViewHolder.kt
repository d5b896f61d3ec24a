/*
 * Holds an article row's title: the row's view itself when it is a TextView, else null.
 */
package app.chat.feedback

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of a display card's article list: the article's title. */
class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView? = itemView as? TextView
}
