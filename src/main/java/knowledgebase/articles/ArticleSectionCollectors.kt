/*
 * Three flow collectors, each of which pushes every emitted list of articles into one state holder
 * of the view model, replacing what it showed. The flow delivers untyped values, so each emit
 * casts to a list of article data.
 */
package knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Shows each loaded list of pinned articles (in the visitor's language) as the view model's pinned articles. */
internal class PinnedArticlesCollector(private val owner: ArticlesViewModel) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any value that isn't a list, null included, throws at the cast; element types are not
        // checked.
        owner.pinnedArticles.value.value = value as List<SalesIQResource.Data>
    }
}

/** Shows each loaded list of the articles not pinned (in the visitor's language) as the view model's others. */
internal class UnpinnedArticlesCollector(private val owner: ArticlesViewModel) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        owner.unpinnedArticles.value.value = value as List<SalesIQResource.Data>
    }
}

/** Shows each loaded list of pinned articles of any language as the view model's pinned resources. */
internal class ResourceArticlesCollector(private val owner: ArticlesViewModel) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        owner.pinnedResources.value.value = value as List<SalesIQResource.Data>
    }
}
