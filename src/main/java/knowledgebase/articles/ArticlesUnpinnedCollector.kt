/*
 * Mirrors the pinned collector with isPinned set to false, feeding an UnpinnedArticlesCollector,
 * and a null result collects nothing.
 */
package knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel

internal suspend fun ArticlesViewModel.articlesUnpinnedCollector() {
    val toggler = i1.value
    toggler.fetchArticles(F1(), H1(), isPinned = false).data()?.collect(UnpinnedArticlesCollector(this))
}
