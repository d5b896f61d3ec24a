/*
 * Keeps one fetch per message id. addDownload claims the id in a synchronized set and fetches on a
 * new thread named after the id. A successful body is written to the cache, and the file's path
 * and length are recorded on the stored message. A failed response saves nothing. The id is freed
 * whenever the thread ends. download only drops a null message id, and the single instance holds
 * the one shared set.
 */
package styling

import app.chat.net.HttpHelper
import app.util.FileCacheHolder
import java.util.Collections
import okhttp3.HttpUrl

/**
 * The downloads of attachments under way, by message id, so one is not fetched twice: each file is
 * fetched on its own thread into the chat's file cache under the name given, and the chat's kept message then
 * keeps where its copy is.
 */
class DownloadTracker private constructor() {
    @JvmField
    val activeDownloads: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * Starts fetching the attachment of the message from the address into the cache file of this
     * name, unless it is being fetched already (or there is no address); the message counts as
     * downloading until the fetch ends, well or not.
     */
    fun addDownload(chatId: String?, messageId: String, url: HttpUrl.Builder?, fileName: String?, size: Long) {
        // Set.add is the claim: it returns false when the id is already present, so a second call
        // for a busy message returns without starting a thread. A null url returns before claiming
        // anything.
        if (url == null || !activeDownloads.add(messageId)) return
        Thread({
            try {
                // The chat's HTTP helper fetches it on the shared client, with that client's timeouts.
                HttpHelper.get(url, null, 0, 0, true).use { response ->
                    val file = if (response.isSuccessful) FileCacheHolder.writeFileToCacheDirectory(response.body?.byteStream(), fileName) else null
                    // The kept message now shows its file from the device: where the copy is and its size (what the rows read).
                    if (file != null) {
                        val source = app.messages.datasource.MessagesLocalDataSource.getInstance()
                        // A message that is not found is skipped. Existing extras keep their other
                        // values and get only the local path and the real file length. New extras
                        // take the file's name and the size passed in.
                        source.getMessage(chatId, messageId)?.let { message ->
                            message.extras = (message.extras ?: com.zoho.livechat.android.modules.messages.domain.entities.Message.Extras(null, file.name, size, null))
                                .apply { localFilePath = file.path; localFileSize = file.length() }
                            source.saveMessage(message)
                        }
                    }
                }
            } catch (e: java.io.IOException) {
                // Only IOException is logged here; any other exception still runs the finally
                // block and then escapes the thread.
                com.zoho.livechat.android.utils.LiveChatUtil.log(e)
            } finally {
                // Freeing the id in finally, after success or failure, lets a later call fetch the
                // same message again.
                activeDownloads.remove(messageId)
            }
        }, "siq-download-$messageId").start()
    }

    /** The ids of the messages whose attachment is being fetched, under the name the message rows read. */
    val downloads: MutableSet<String>
        get() = activeDownloads

    /** Starts fetching the attachment (see addDownload); a message without an id has nothing to fetch. */
    fun download(chatId: String?, messageId: String?, url: HttpUrl.Builder?, fileName: String?, size: Long) {
        if (messageId != null) addDownload(chatId, messageId, url, fileName, size)
    }

    companion object {
        private val instance = DownloadTracker()

        @JvmStatic
        fun getInstance(): DownloadTracker = instance
    }
}
