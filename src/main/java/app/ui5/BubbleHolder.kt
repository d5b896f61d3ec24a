/*
 * Reacts to ids of disliked articles; only this fragment's article counts, which is marked as
 * reacting before its dislike icon switches.
 */
package app.ui5

import kotlinx.coroutines.flow.FlowCollector

/** Shows a kept dislike back on the article's page: its dislike button takes the disliked look, and no other reaction is taken. */
class BubbleHolder(private val owner: ArticleFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value != owner.articleId) return
        owner.reactionInProgress = true
        owner.dislikeIcon?.setImageDrawable(owner.dislikeIconSelected())
    }
}
