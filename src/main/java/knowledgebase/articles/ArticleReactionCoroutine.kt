package knowledgebase.articles

import app.chat.sync2.ResourceEvent
import app.chat.sync2.ServiceLocator
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import feedback.ArticleReaction

/**
 * Records a like/dislike reaction for an article and emits local events.
 */
internal suspend fun ArticleViewModel.articleReactionCoroutine(articleId: String, locale: String, reaction: ArticleReaction) {
    // Events are emitted only after the repository reports success, so a failed request leaves
    // listeners (and the article's page) unaware of the reaction.
    val result = e1.value.repository.reactToArticle(articleId, locale, reaction)
    if (result.isSuccess()) {
        when (reaction) {
            // Any reaction other than Liked or Disliked is recorded but emits no event.
            ArticleReaction.Liked -> {
                ServiceLocator.emit(ResourceEvent.Liked, articleId, null)
                likeFlow.value.emit(articleId)
            }
            ArticleReaction.Disliked -> {
                ServiceLocator.emit(ResourceEvent.Disliked, articleId, null)
                dislikeFlow.value.emit(articleId)
            }
            else -> Unit
        }
    }
}
