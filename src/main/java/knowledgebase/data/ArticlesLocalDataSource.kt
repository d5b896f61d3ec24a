package knowledgebase.data

import app.database.LocalDatabase

/** The knowledge base's kept articles as the articles' use cases read and mark them: the local store's DAO. */
class ArticlesLocalDataSource {
    private val dao by lazy { LocalDatabase.getInstance().articleDao() }

    /** The DAO of the application's local database (opened on first use). */
    fun articlesDao(): ArticleDao = dao

    /** Marks when the visitor viewed the article (its page opened). */
    suspend fun markViewed(articleId: String, time: Long) {
        dao.markViewed(articleId, time, false)
    }

    /** Marks when the visitor last opened the article from a search. */
    suspend fun updateTimestamp(articleId: String, time: Long) {
        dao.markViewed(articleId, time, true)
    }
}
