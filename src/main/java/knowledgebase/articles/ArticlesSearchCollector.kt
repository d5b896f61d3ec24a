package knowledgebase.articles

import app.notifications2.ArticlesResultCollector
import app.ui.listeners.FlowMapper
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel

internal suspend fun ArticlesViewModel.articlesSearchCollector(query: String) {
    val listApi = g1.value
    val locale = H1()
    val portalId = F1()
    // isOffline is fixed to false here, and the FlowMapper wrapping happens only on success.
    var result = listApi.repository.articlesDataSource().searchArticles(locale, portalId, query, isOffline = false)
    // A failed search is shown by the view model's error state until a search is cleared.
    errorState.value = result.error()
    if (result.isSuccess()) {
        result = result.withData(FlowMapper(result.data(), 27))
    }
    // A result without data skips collection, so nothing reaches the collector.
    result.data()?.collect(ArticlesResultCollector(this, 2))
}
