package app.consent

import cache.ChatCache
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The chat SDK's core as the consent and sound steps use it: where the notification sounds are
 * cached (one <key>.mp3 file per sound) and which of them are applied to chats and calls.
 */
object ChatManager {
    /** The directory the sound cache lives under; the app's files directory once the SDK starts. */
    @Volatile
    var filesDir: File? = null

    /** The cached sounds now applied, by sound key. */
    @JvmStatic
    val appliedSounds: MutableMap<String, String> = ConcurrentHashMap()

    /** The chat SDK's file cache, made on first use. */
    @JvmStatic
    val cacheService: Lazy<Any> = lazy { ChatCache() }

    /** Ends with a separator so that a sound key and .mp3 can be appended. */
    val soundDirectory: String
        get() = File(filesDir ?: File(System.getProperty("java.io.tmpdir")), "siq_sounds").path + File.separator

    /**
     * Applies every sound whose file is cached and not empty; a sound whose file is gone or empty is
     * no longer applied.
     */
    @JvmStatic
    fun applySounds() {
        val cached = File(soundDirectory).listFiles { file -> file.name.endsWith(".mp3") && file.length() > 0L }.orEmpty()
        val keys = cached.map { it.name.removeSuffix(".mp3") }.toSet()
        appliedSounds.keys.retainAll(keys)
        cached.forEach { appliedSounds[it.name.removeSuffix(".mp3")] = it.path }
    }
}
