/*
 * A flow collector that replaces the view model's data-flow state with each emitted list; values
 * are cast unchecked, so a wrong type throws at emit.
 */
package knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Shows each loaded list of articles as the view model's articles (its data flow). */
internal class LoadedArticlesCollector(private val owner: ArticlesViewModel) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        owner.dataFlow.value.value = value as List<SalesIQResource.Data>
    }
}
