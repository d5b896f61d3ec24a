/*
 * Keeps one process-wide repository, made through double-checked locking on [lock]. It holds a
 * lazily made local article store. Departments are read on each access, and article reactions are
 * written through the store's DAO, with any thrown error wrapped as the ApiResult's failure.
 */
package app.lanlanix.flow

import android.content.Context
import app.extensions.toApiResult
import app.result.ApiResult
import feedback.ArticleReaction
import knowledgebase.data.ArticlesLocalDataSource

/** The widget's resources as kept for the application: one repository, made on first use. */
class ResourceRepository(val context: Context) {
    /**
     * The store is made once per repository, on first use.
     */
    private val articles by lazy { ArticlesLocalDataSource() }

    /** The ids of the widget's chat departments (the setting "departments"); none: articles of any department. */
    val departments: List<String>
        get() = app.chat.utils.DepartmentRepository.getDepartments(null, null, false).orEmpty().mapNotNull { it.id }

    /** The kept articles of the knowledge base. */
    fun articlesDataSource(): ArticlesLocalDataSource = articles

    /**
     * Keeps the visitor's reaction to an article (the locale names the article's version, one per article
     * in the local store); a failure to keep it is the result's error.
     */
    suspend fun reactToArticle(articleId: String, locale: String?, reaction: ArticleReaction): ApiResult<Unit> =
        runCatching { articles.articlesDao().updateReaction(articleId, reaction); Unit }.toApiResult()

    companion object {
        @JvmField
        val lock = Any()

        // The volatile write makes a fully built instance visible to threads that pass the
        // unlocked first check.
        @Volatile
        @JvmField
        var instance: ResourceRepository? = null

        @JvmStatic
        fun getInstance(context: Context): ResourceRepository =
            instance ?: synchronized(lock) {
                // Checking again under the lock means that two threads racing here build only one
                // repository. The application context is kept so the singleton holds no screen;
                // the given context is used only when that is null.
                instance ?: ResourceRepository(context.applicationContext ?: context).also { instance = it }
            }
    }
}
