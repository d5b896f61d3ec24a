/*
 * Returns ChatCacheProvider's storedValue through toApiResult, logging any throwable via
 * LiveChatUtil first.
 */
package app.preferences

import app.cache.CacheRegistry
import app.outcome.toApiResult
import app.result.ApiResult
import app.singleton.AppDependency
import app.support2.ChatCacheProvider
import com.zoho.livechat.android.utils.LiveChatUtil

class StoredValueReader(val commonPreferencesRepository: AppDependency) {

    fun getStoredValue(): ApiResult<Any?> {
        val result = runCatching {
            CacheRegistry.instance
            // A null storedValue is not an exception, so it is handed on in a successful Result.
            ChatCacheProvider.getInstance().storedValue
        }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return toApiResult(result)
    }
}
