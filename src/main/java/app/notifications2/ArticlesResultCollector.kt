/*
 * Feeds each emitted article list into the view model's data flow, replacing the list shown
 * before.
 */
package app.notifications2

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Shows each list of articles found as the view model's articles; kind names the list (2: a search's). */
class ArticlesResultCollector(private val owner: ArticlesViewModel, val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The cast checks only that the value is a List, not its element type. Null, or a value
        // that is not a List, fails the cast. kind is not read here.
        owner.dataFlow.value.value = value as List<SalesIQResource.Data>
    }
}
