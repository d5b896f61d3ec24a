/*
 * Fetches pinned articles via fetchArticles and collects them into a PinnedArticlesCollector, and
 * a null result collects nothing.
 */
package knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel

internal suspend fun ArticlesViewModel.articlesPinnedCollector() {
    val toggler = i1.value
    toggler.fetchArticles(F1(), H1(), isPinned = true).data()?.collect(PinnedArticlesCollector(this))
}
