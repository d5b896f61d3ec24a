/*
 * Reads knowledge base articles through the repository and turns the outcome into an ApiResult.
 */
package app.session

import app.extensions.toApiResult
import app.lanlanix.flow.IndexedFlow
import app.lanlanix.flow.ResourceRepository
import app.result.ApiResult
import com.zoho.livechat.android.utils.LiveChatUtil
import knowledgebase.data.observeKeptArticles
import kotlinx.coroutines.flow.Flow

/** The chat session's calls, made through the resource repository it is given. */
class SessionApi(val repository: ResourceRepository) {
    /**
     * The kept articles in the language, for the widget's departments, that are pinned ([isPinned]) or not, as
     * the knowledge base's resources (by title); the local store holds one portal's articles. A failure to read
     * them is logged and is the result's error.
     */
    fun fetchArticles(portal: String?, locale: String?, isPinned: Boolean): ApiResult<Flow<*>> {
        // Getting the DAO is outside runCatching, so its failures reach the caller rather than the
        // result.
        val dao = repository.articlesDataSource().articlesDao()
        val loaded = runCatching<Flow<*>> {
            observeKeptArticles(dao, locale, null, false, repository.departments, null, emptyList(), isPinned)
        }
        // Logged before the conversion, so a failed read is both logged and returned.
        loaded.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        val result = loaded.toApiResult()
        // Only a successful flow is wrapped in IndexedFlow with the repository; a failure passes
        // through unchanged.
        return if (result.isSuccess()) result.withData(IndexedFlow(result.data(), repository, 2)) else result
    }
}
