/*
 * Fetches a list through the list repository and delivers the list or the SalesIQ error to a
 * ChatListener on the main thread.
 */
package app.chat.sync2

import com.zohosalesiq.plugin.ChatListener
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadList(
    key: String,
    value: String,
    listener: ChatListener
) {
    val listApi = ServiceLocator.listApi.value
    // The arguments go in as value, then key, then a fixed true, which is the reverse of this
    // function's parameter order.
    val result = listApi.repository.fetchList(value, key, true)

    if (result.isSuccess) {
        val data = result.data as List<*>
        withContext(
            Dispatchers.Main,
            LoadListCoroutine(listener, data)
        )
    }

    if (!result.isSuccess) {
        val error = result.error as SalesIQResult.Error
        withContext(
            Dispatchers.Main,
            LoadListCoroutine2(listener, error)
        )
    }
}
