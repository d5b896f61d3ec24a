/*
 * Reads conversation attributes from ChatCacheProvider's cache, either the most recent set or one
 * set looked up by id, and maps them with mapConversationAttributes. Each read runs inside
 * runCatching, logs any failure through LiveChatUtil and converts the Result with toApiResult.
 */
package app.preferences

import app.cache.CacheRegistry
import app.mapping.mapConversationAttributes
import app.outcome.toApiResult
import app.result.ApiResult
import app.singleton.AppDependency
import app.support2.ChatCacheProvider
import com.zoho.livechat.android.utils.LiveChatUtil

class ConversationAttributesReader(val commonPreferencesRepository: AppDependency) {

    fun getLastConversationAttributes(): ApiResult<Any?> {
        val result = runCatching {
            CacheRegistry.instance
            // A null stored value stays null and is passed on without mapping.
            ChatCacheProvider.getInstance().lastConversationAttributes?.let { mapConversationAttributes(it) }
        }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return toApiResult(result)
    }

    fun getConversationAttributes(id: String): ApiResult<Any?> {
        val result = runCatching {
            CacheRegistry.instance
            // An id that is absent from the map gives null rather than an error.
            ChatCacheProvider.getInstance().attributesById()[id]?.let { mapConversationAttributes(it) }
        }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return toApiResult(result)
    }
}
