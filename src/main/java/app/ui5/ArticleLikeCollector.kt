/*
 * Reacts to ids of liked articles; only this fragment's own article counts, which is marked as
 * reacting before its like icon switches.
 */
package app.ui5

import kotlinx.coroutines.flow.FlowCollector

/** Shows a kept like back on the article's page: its like button takes the liked look, and no other reaction is taken. */
class ArticleLikeCollector(private val owner: ArticleFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value != owner.articleId) return
        owner.reactionInProgress = true
        owner.likeIcon?.setImageDrawable(owner.likeIconSelected)
    }
}
