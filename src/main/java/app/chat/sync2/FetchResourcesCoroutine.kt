/*
 * Fetches a page of knowledge-base resources through the session repository and reports either the
 * list or the SalesIQ error to a ResourcesListener on the main thread.
 */
package app.chat.sync2

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchResources(
    pageSize: Int,
    lastId: String,
    query: String,
    filter: String,
    page: Int,
    listener: ResourcesListener
) {
    // Caps the page size at 99: for example, 150 becomes 99, while 20, 0 or a negative value pass
    // through unchanged.
    val safePageSize = if (pageSize > 99) 99 else pageSize
    val sessionApi = ServiceLocator.sessionApi()
    val result = sessionApi.repository.fetchResources(
        lastId,
        query,
        filter,
        page,
        safePageSize
    )

    if (result.isSuccess) {
        val data = result.data as List<*>
        withContext(
            Dispatchers.Main,
            FetchResourcesCoroutine(listener, data, safePageSize)
        )
    }

    // This tests the negation of the first branch, so exactly one listener path runs for each
    // fetch.
    if (!result.isSuccess) {
        val error = result.error as SalesIQResult.Error
        withContext(
            Dispatchers.Main,
            FetchResourcesCoroutine2(listener, error)
        )
    }
}
