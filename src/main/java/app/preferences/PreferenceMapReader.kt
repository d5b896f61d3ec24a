/*
 * Copies every entry of the cached preferences JSON object into a new HashMap, converting each
 * value with toPlainValue. It logs any failure through LiveChatUtil and returns the map through
 * toApiResult.
 */
package app.preferences

import app.cache.CacheRegistry
import app.json.toPlainValue
import app.outcome.toApiResult
import app.result.ApiResult
import app.singleton.AppDependency
import app.support2.ChatCacheProvider
import com.zoho.livechat.android.utils.LiveChatUtil

class PreferenceMapReader(val commonPreferencesRepository: AppDependency) {

    fun getAllPreferences(): ApiResult<HashMap<String, Any?>> {
        val result = runCatching {
            CacheRegistry.instance
            val entries = ChatCacheProvider.getInstance().preferencesJson().entrySet()
            val map = HashMap<String, Any?>()
            // A new map is built on each call, and an empty source gives an empty map inside the
            // result.
            for (entry in entries) {
                map[entry.key] = toPlainValue(entry.value)
            }
            map
        }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return toApiResult(result)
    }
}
