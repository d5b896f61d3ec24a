/*
 * Reads one named value from the cached preferences JSON and reports it as an ApiResult.
 */
package app.singleton

import app.cache.CacheRegistry
import app.json.toPlainValue
import app.outcome.toApiResult
import app.result.ApiResult
import app.support2.ChatCacheProvider
import com.zoho.livechat.android.utils.LiveChatUtil

/** The widget's cached JSON preferences, read one by name. */
class CachedPreferences {
    /**
     * The preference stored under name, as a plain value when plain is true, else as its JSON
     * element; null when none is stored. Failures are logged and returned, not thrown.
     */
    fun read(name: String, plain: Boolean): ApiResult<Any?> {
        // Everything inside, including reaching CacheRegistry.instance and the cache, is caught,
        // so these steps never make read throw.
        val result = runCatching {
            CacheRegistry.instance
            val element = ChatCacheProvider.getInstance().preferencesJson().get(name)
            if (plain) toPlainValue(element) else element
        }
        // A failure is logged and still carried in the result.
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return toApiResult(result)
    }
}
