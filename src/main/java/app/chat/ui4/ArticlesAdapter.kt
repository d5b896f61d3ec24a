/*
 * Binds a display card's articles into plain TextView rows, switching on the two article shapes
 * both when binding and when counting.
 */
package app.chat.ui4

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.feedback.ArticleViewHolder
import app.chat.ui.ClickHandler
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * The articles of a display card, one title per row; a tapped article (of the newer shape, which
 * has an id or address) opens in the articles screen.
 */
class ArticlesAdapter(private val articles: Message.DisplayCard.Articles) : RecyclerView.Adapter<ArticleViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val view = TextView(parent.context)
        // Rows are bare TextViews that span the list's width.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ArticleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        // The adapter holds one articles value, so every row has the same shape and a recycled row
        // never carries the other shape's click listener.
        when (articles) {
            is Message.DisplayCard.Articles.NewObject -> {
                val article = articles.list[position]
                // An article without a title shows its address instead; if the holder has no title
                // view, nothing is set.
                holder.titleView?.text = article.title ?: article.url
                // Kind 13 opens the article.
                holder.itemView.setOnClickListener(ClickHandler(13, holder, article))
            }
            is Message.DisplayCard.Articles.OldObject -> holder.titleView?.text = articles.list[position]
        }
    }

    /**
     * The count comes from whichever list the article shape carries.
     */
    override fun getItemCount(): Int = when (articles) {
        is Message.DisplayCard.Articles.NewObject -> articles.list.size
        is Message.DisplayCard.Articles.OldObject -> articles.list.size
    }
}
