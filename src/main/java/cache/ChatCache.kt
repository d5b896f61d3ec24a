/*
 * Fills the chat cache by downloading files, optionally tied to a chat session store.
 */
package cache

import java.io.File
import java.net.URL
import result.SalesIQResult

/** The chat SDK's file cache: the downloader that fills it. */
class ChatCache {
    val downloader = Downloader()

    class Downloader {
        /**
         * Copies what url serves to the file at path, making its folders; a failed read leaves no
         * partial file behind.
         */
        fun download(url: String, path: String): SalesIQResult<File> {
            val file = File(path)
            return try {
                // A bare file name has no parent, so no folders are made.
                file.parentFile?.mkdirs()
                // use closes both streams even when the copy throws.
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                SalesIQResult.Success(file)
            } catch (e: Exception) {
                // Any failure deletes the target file, including a file that was there before the
                // download began.
                file.delete()
                SalesIQResult.Error(e)
            }
        }
    }

    /** The chat session's store the cache was made for, if any. */
    var sessionStore: app.util.ChatSessionStore? = null
        private set

    constructor()

    constructor(sessionStore: app.util.ChatSessionStore) {
        this.sessionStore = sessionStore
    }
}
