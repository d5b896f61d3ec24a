/*
 * A flow collector that replaces the view model's exceptional-resource state with each list the
 * flow emits; a value that isn't a list throws at the cast.
 */
package knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Keeps each list of articles a search found beyond its list as the view model's exceptional resources. */
internal class ExceptionalArticlesCollector(private val owner: ArticlesViewModel) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        owner.exceptionalResourceState.value.value = value as List<SalesIQResource.Data>
    }
}
