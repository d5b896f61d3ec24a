/*
 * Stamps the given article id with the current time through the repository's articles data source.
 */
package knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import time.TimeUtil

internal suspend fun ArticlesViewModel.articleTimestampUpdater(articleId: String) {
    h1.value.repository.articlesDataSource().updateTimestamp(articleId, TimeUtil.getCurrentTime())
}
