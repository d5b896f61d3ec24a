/*
 * Fetches one knowledge-base Resource by key from the session repository and delivers it, or the
 * SalesIQ error, to a ResourceCallback on the main thread.
 */
package app.chat.sync2

import com.zohosalesiq.plugin.ResourceCallback
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadResource(
    key: String,
    callback: ResourceCallback
) {
    val sessionApi = ServiceLocator.sessionApi()
    val result = sessionApi.repository.fetchResource(key)

    if (result.isSuccess) {
        // Success data must be a Resource; a failed cast throws before the callback block is
        // reached.
        val data = result.data as Resource
        withContext(
            Dispatchers.Main,
            LoadResourceCoroutine(callback, data)
        )
    }

    if (!result.isSuccess) {
        val error = result.error as SalesIQResult.Error
        withContext(
            Dispatchers.Main,
            LoadResourceCoroutine2(callback, error)
        )
    }
}
