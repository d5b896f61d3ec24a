/*
 * Empties the four in-memory chat caches and then the resources repository's own cache in one
 * call.
 */
package app.chat.sync2

import app.cache.ChatCache
import app.support2.ChatCacheProvider

suspend fun clearCache() {
    // The repository is looked up before ChatCache is touched, so this lookup happens first.
    val repository = ServiceLocator.resourcesApi.value.repository
    // forces ChatCache initialisation
    ChatCache.instance
    val chatCache = ChatCacheProvider.chatCache()
    chatCache.resourceCache.clear()
    chatCache.pageCache.clear()
    chatCache.listCache.clear()
    chatCache.listPageCache.clear()
    repository.cache().clearAll()
}
