/*
 * For each emitted list of resource data items, it asks the view model for exceptional articles by
 * the items' ids when the fragment has a non-empty search query. It then records whether an
 * exceptional resource value is present and tells the fragment to redraw its resources.
 */
package app.knowledgebase.fragments

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.FlowCollector

class ExceptionalIdsCollector(private val fragment: ArticleData) : FlowCollector<List<SalesIQResource.Data>> {
    override suspend fun emit(value: List<SalesIQResource.Data>) {
        if (fragment.searchQuery?.isNotEmpty() == true) {
            val articleIds = value.map { resource -> resource.id }
            fragment.viewModel.getArticlesExceptional(articleIds, fragment.searchQuery)
        }

        fragment.hasExceptionalResources =
            fragment.viewModel.exceptionalResourceState.value.value != null
        fragment.notifyResourcesChanged()
    }
}
