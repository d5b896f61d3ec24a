/*
 * Prepares local copies of notification sounds. For each sound and its source, a cached non-empty
 * file is reused and otherwise downloaded, and the local path is recorded in results. Entries are
 * handled one at a time, because each download suspends the loop. Sounds are applied once every
 * entry is done.
 */
package app.consent

import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.zsiqcore.av.model.ZSIQConfigurations.Sound
import java.io.File
import kotlinx.coroutines.CoroutineScope

class SoundPreloadCoroutine(val sourceMap: HashMap<Channel.CDN.NotificationSound, String>) {
    suspend fun run(scope: CoroutineScope) {
        val results = linkedMapOf<Channel.CDN.NotificationSound, String>()

        for (entry in sourceMap) {
            // The file name is the key's string form plus .mp3 in the sound directory, so a key
            // shown as Ping maps to <soundDirectory>Ping.mp3.
            val path = ChatManager.soundDirectory + entry.key + ".mp3"
            downloadOrReuse(File(path), results, entry, path, scope, SoundDownloadCoroutine(entry, path, results))
        }

        Sound(
            results[Channel.CDN.NotificationSound.Ringtone],
            results[Channel.CDN.NotificationSound.Ping],
            results[Channel.CDN.NotificationSound.Buzz],
            results[Channel.CDN.NotificationSound.OnHold],
            results[Channel.CDN.NotificationSound.Waiting],
            results[Channel.CDN.NotificationSound.ShortNotification],
        )

        ChatManager.applySounds()
    }

    companion object {
        // Records the local path when the file is already cached, otherwise runs the download.
        @JvmStatic
        suspend fun downloadOrReuse(
            file: File,
            results: MutableMap<Channel.CDN.NotificationSound, String>,
            entry: Map.Entry<Channel.CDN.NotificationSound, String>,
            path: String,
            scope: CoroutineScope,
            downloader: SoundDownloadCoroutine?,
        ) {
            // An empty file counts as missing and is fetched again.
            if (file.exists() && file.length() > 0L) {
                results[entry.key] = path
            } else {
                downloader?.run(scope)
            }
        }
    }
}
