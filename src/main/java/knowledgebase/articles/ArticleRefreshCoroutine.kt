package knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import time.TimeUtil

/**
 * Marks the article as viewed at the current time.
 */
internal suspend fun ArticleViewModel.articleRefreshCoroutine(articleId: String) {
    // The stored view time is read when the call runs, not passed in by the caller.
    g1.value.repository.articlesDataSource().markViewed(articleId, TimeUtil.getCurrentTime())
}
