/*
 * Handles a tap on a resource list item according to its type. Link and section items go to the
 * fragment's showResource, dividers do nothing, and data items open the article with their id.
 */
package app.knowledgebase.fragments

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import resourcelist.ResourceDivider
import resourcelist.ResourceLink
import resourcelist.ResourceSection

class ResourceClickHandler(private val fragment: ArticleData) : Function1<SalesIQResource, Unit> {
    override fun invoke(resource: SalesIQResource) {
        when (resource) {
            is ResourceLink -> ArticleData.showResource(fragment, resource)
            is ResourceSection -> ArticleData.showResource(fragment, resource)
            is ResourceDivider -> {}
            is SalesIQResource.Data -> {
                if (fragment.isSearchEnabled) {
                    fragment.viewModel.updateLastVisitedTimestamp(resource.id)
                }
                // skipSearch copies the search flag, so the next run of the search coroutine takes
                // its skip branch instead of applying the query.
                fragment.skipSearch = fragment.isSearchEnabled
                (fragment.activity as? SalesIQActivity)?.let { act ->
                    act.pendingArticleId = null
                    // When the host activity has the expected type, its pending article id and
                    // flag are reset before this article opens.
                    act.isPendingArticle = false
                }
                fragment.openArticle(resource.id)
            }
        }
    }
}
