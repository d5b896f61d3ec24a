/*
 * Returns CacheRegistry.defaultSettings through toApiResult. If reading it throws, the throwable
 * is logged via LiveChatUtil and handed on as a failed Result.
 */
package app.preferences

import app.cache.CacheRegistry
import app.outcome.toApiResult
import app.result.ApiResult
import app.singleton.AppDependency
import com.zoho.livechat.android.utils.LiveChatUtil

class DefaultSettingsReader(val commonPreferencesRepository: AppDependency) {

    fun getDefaultSettings(): ApiResult<Any?> {
        val result = runCatching {
            CacheRegistry.defaultSettings
        }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return toApiResult(result)
    }
}
