/*
 * Loads pinned articles from the DAO for the repository's departments, turns a thrown exception
 * into a logged failure and collects successful data through an IndexedFlow into a
 * ResourceArticlesCollector.
 */
package knowledgebase.articles

import app.lanlanix.flow.IndexedFlow
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import app.extensions.toApiResult as toDataResult

internal suspend fun ArticlesViewModel.articlesResourceLoader() {
    val repository = i1.value.repository
    val dataSource = repository.articlesDataSource()
    val departments = repository.departments
    val loaded = runCatching { dataSource.articlesDao().fetchPinned(departments) }
    // Failures are logged and surface as an unsuccessful result.
    loaded.exceptionOrNull()?.let { LiveChatUtil.log(it) }
    // Only a successful result is rewrapped, while otherwise data() is read from the plain result.
    var result = loaded.toDataResult()
    if (result.isSuccess()) {
        result = result.withData(IndexedFlow(result.data(), repository, 3))
    }
    result.data()?.collect(ResourceArticlesCollector(this))
}
