/*
 * Searches stored articles by a key while leaving out the given ids, wraps a successful result in
 * an IndexedFlow and feeds every emission to an ExceptionalArticlesCollector bound to this view
 * model.
 */
package knowledgebase.articles

import app.lanlanix.flow.IndexedFlow
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import app.extensions.toApiResult as toDataResult
import java.util.ArrayList

internal suspend fun ArticlesViewModel.articlesExceptionSearchLoader(exceptionalIds: ArrayList<String>, searchKey: String) {
    val token = i1.value
    val repository = token.repository
    val dataSource = repository.articlesDataSource()
    val departments = repository.departments
    // runCatching keeps a throwing DAO call from escaping the coroutine, and the exception becomes
    // the failure value instead.
    val loaded = runCatching { dataSource.articlesDao().fetchExceptional(searchKey, exceptionalIds, departments) }
    // Failures are logged and surface as an unsuccessful result.
    loaded.exceptionOrNull()?.let { LiveChatUtil.log(it) }
    var result = loaded.toDataResult()
    if (result.isSuccess()) {
        result = result.withData(IndexedFlow(result.data(), repository, 4))
    }
    result.data()?.collect(ExceptionalArticlesCollector(this))
}
