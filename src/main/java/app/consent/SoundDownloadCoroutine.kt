/*
 * Downloads one notification sound to path through the cache service's downloader. After a success
 * the file is checked again without a downloader, so results gets the path only if the file is
 * non-empty.
 */
package app.consent

import cache.ChatCache
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import java.io.File
import kotlinx.coroutines.CoroutineScope

class SoundDownloadCoroutine(
    val entry: Map.Entry<Channel.CDN.NotificationSound, String>,
    val path: String,
    val results: MutableMap<Channel.CDN.NotificationSound, String>,
) {
    suspend fun run(scope: CoroutineScope) {
        val c = (ChatManager.cacheService.value as ChatCache).downloader.download(entry.value, path)
        if (c.isSuccess) {
            val file = c.data as File
            SoundPreloadCoroutine.downloadOrReuse(File(path), results, entry, path, scope, null)
        }
    }
}
