/*
 * Wraps the local database's article DAO for the articles' use cases. Searches go through
 * observeKeptArticles with only the language, title and offline filters. Views are recorded
 * through one DAO call whose flag tells a page view apart from an opening from search.
 */
package knowledgebase.data

import app.database.LocalDatabase
import app.extensions.toApiResult
import app.result.ApiResult
import kotlinx.coroutines.flow.Flow

/** The knowledge base's kept articles as the articles' use cases read and mark them: the local store's DAO. */
class ArticlesLocalDataSource {
    /**
     * The database instance is fetched on first use, not when the source is built.
     */
    private val dao by lazy { LocalDatabase.getInstance().articleDao() }

    /** The DAO of the application's local database (opened on first use). */
    fun articlesDao(): ArticleDao = dao

    /**
     * The kept articles in the language whose title holds the query (any case), with [isOffline] only those
     * readable offline; the local store holds one portal's articles. A failure to read them is the result's error.
     */
    fun searchArticles(locale: String?, portalId: String?, query: String, isOffline: Boolean): ApiResult<Flow<*>> =
        runCatching<Flow<*>> { observeKeptArticles(dao, locale, null, isOffline, null, query, emptyList(), null) }.toApiResult()

    /** Marks when the visitor viewed the article (its page opened). */
    suspend fun markViewed(articleId: String, time: Long) {
        dao.markViewed(articleId, time, false)
    }

    /** Marks when the visitor last opened the article from a search. */
    suspend fun updateTimestamp(articleId: String, time: Long) {
        // Same DAO call as markViewed, but with the flag set to true.
        dao.markViewed(articleId, time, true)
    }
}
