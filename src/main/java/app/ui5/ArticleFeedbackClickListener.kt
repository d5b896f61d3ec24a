/*
 * Handles clicks on an article fragment's like button (kind 0) and dislike button (any other
 * kind). A click sets the fragment's reactionInProgress flag and submits the reaction through the
 * view model when an article id exists. It then shows the stored count plus one with the selected
 * icon.
 */
package app.ui5

import android.view.View
import app.knowledgebase.ArticleReaction
import app.support.StringUtils

class ArticleFeedbackClickListener(
    private val owner: ArticleFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner
                // Both buttons share this flag, and this class never clears it, so after one click
                // every later like or dislike click is ignored until other code resets it.
                if (!fragment.reactionInProgress) {
                    fragment.reactionInProgress = true

                    fragment.articleId?.let {
                        fragment.articleViewModel.submitReaction(it, owner.articleData()?.language?.code, ArticleReaction.Liked)
                    }
                    // The shown count is optimistic: 4 stored likes display 5, and a missing count
                    // is taken as 0 and displays 1.
                    fragment.updateReactionCount(
                        fragment.likeIcon,
                        fragment.likeIconSelected,
                        false,
                        StringUtils.orZero(owner.articleData()?.stats?.liked) + 1
                    )
                }
            }
            else -> {
                val fragment = owner
                if (!fragment.reactionInProgress) {
                    fragment.reactionInProgress = true

                    fragment.articleId?.let {
                        fragment.articleViewModel.submitReaction(it, owner.articleData()?.language?.code, ArticleReaction.Disliked)
                    }
                    fragment.updateReactionCount(
                        fragment.dislikeIcon,
                        fragment.dislikeIconSelected(),
                        true,
                        StringUtils.orZero(owner.articleData()?.stats?.disliked) + 1
                    )
                }
            }
        }
    }
}
