/*
 * Observes articles for a category with the offline and refresh flags passed through, wraps a
 * successful result in an IndexedFlow and collects it into a LoadedArticlesCollector for this view
 * model.
 */
package knowledgebase.articles

import app.lanlanix.flow.IndexedFlow
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import app.extensions.toApiResult as toDataResult

internal suspend fun ArticlesViewModel.articlesLoadCoroutine(
    categoryId: String?,
    offline: Boolean,
    isRefresh: Boolean,
) {
    val repository = i1.value.repository
    val portalId = F1()
    val locale = H1()
    val dataSource = repository.articlesDataSource()
    val departments = repository.departments
    val loaded = runCatching {
        dataSource.articlesDao().observeArticles(locale, portalId, categoryId, offline, isRefresh, departments)
    }
    // Failures are logged and surface as an unsuccessful result.
    loaded.exceptionOrNull()?.let { LiveChatUtil.log(it) }
    var result = loaded.toDataResult()
    if (result.isSuccess()) {
        result = result.withData(IndexedFlow(result.data(), repository, 1))
    }
    // When data() returns null, collection is skipped entirely and the function returns without
    // touching the collector.
    result.data()?.collect(LoadedArticlesCollector(this))
}
