/*
 * Stores conversation attributes in ChatCacheProvider's cache, either under an id or as the latest
 * set, after converting them with toEntity. Each write runs in runCatching while holding
 * AppDependency.lock, and any throwable is logged through LiveChatUtil.
 */
package app.preferences

import app.cache.CacheRegistry
import app.conversation.ChatExtrasData
import app.entities.toEntity
import app.outcome.toApiResult
import app.singleton.AppDependency
import app.support2.ChatCacheProvider
import com.zoho.livechat.android.utils.LiveChatUtil

class ConversationAttributesWriter(val commonPreferencesRepository: AppDependency) {

    fun saveConversationAttributes(
        conversationAttributes: ChatExtrasData,
        id: String
    ) {
        val result = runCatching {
            // Taking AppDependency.lock serializes this write with the other save here, so two
            // threads do not update the shared cache at once.
            synchronized(AppDependency.lock) {
                CacheRegistry.instance
                ChatCacheProvider.getInstance().attributesById()[id] = toEntity(conversationAttributes)
            }
        }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        // The method returns Unit, so a failure shows only in the log.
        toApiResult(result)
    }

    fun saveLastConversationAttributes(conversationAttributes: ChatExtrasData?) {
        val result = runCatching {
            synchronized(AppDependency.lock) {
                CacheRegistry.instance
                ChatCacheProvider.getInstance().lastConversationAttributes = toEntity(conversationAttributes)
            }
        }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        toApiResult(result)
    }
}
