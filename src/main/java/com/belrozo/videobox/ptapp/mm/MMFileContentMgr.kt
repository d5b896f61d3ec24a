/*
 * Keeps the messenger's files in a map keyed by web file id, tracks which file objects callers
 * have open, and records download and sync requests. Views get a file with getFileWithWebFileID
 * and release it with destroyFileObject. deleteFile removes one chat's shares and drops the file
 * once no share is left. SearchMgr reads every file through allFiles. Each download or sync call
 * adds a Request with a fresh random id to a list that pendingRequests copies, and nothing here
 * removes requests.
 */
package com.belrozo.videobox.ptapp.mm

import com.belrozo.videobox.view.mm.MMZoomFile
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The messenger's files: looked up by web file id, deleted from a chat, and the downloads of their
 * previews and info that the views ask for (each a request with its own id, kept until done).
 */
class MMFileContentMgr {

    /** A download or sync the views asked for: its kind ("imgPreview", "attachmentPreview", "sync"), the file and the request id. */
    data class Request(val kind: String, val webFileID: String, val reqId: String)

    /**
     * Concurrent collections let views and the search read while files are added or deleted.
     * Adding a file whose id is already present replaces the old entry.
     */
    private val files = ConcurrentHashMap<String, ZoomFile>()
    /**
     * Being a set, getting the same file twice counts once, and a single destroyFileObject
     * releases it.
     */
    private val openObjects = ConcurrentHashMap.newKeySet<ZoomFile>()
    private val requests = mutableListOf<Request>()

    fun addFile(file: ZoomFile) {
        files[file.webFileID] = file
    }

    /** All files, for the search. */
    fun allFiles(): List<ZoomFile> = files.values.toList()

    /** The file object for the id, open until destroyFileObject; null if the messenger has no such file. */
    fun getFileWithWebFileID(webFileID: String?): ZoomFile? {
        // A null or unknown id returns null before anything is marked open.
        val file = webFileID?.let { files[it] } ?: return null
        openObjects.add(file)
        return file
    }

    /** Releases a file object got from getFileWithWebFileID. */
    fun destroyFileObject(file: ZoomFile?) {
        file?.let { openObjects.remove(it) }
    }

    /** How many file objects are open. */
    fun openObjectCount(): Int = openObjects.size

    /**
     * Deletes the file from the chat sessionId: its share there goes, and the file itself once it
     * is shared nowhere. Returns the request id, or null when there is no such file.
     */
    fun deleteFile(file: MMZoomFile?, sessionId: String?): String? {
        val webId = file?.webID ?: return null
        val zoomFile = files[webId] ?: return null
        // Removes every share into sessionId. For example, a file shared into chats A and B keeps
        // its B share after a delete from A, and is dropped from the map after a later delete from
        // B. A null sessionId matches no share.
        zoomFile.shares.removeAll { it.sessionId == sessionId }
        if (zoomFile.shares.isEmpty()) {
            files.remove(webId)
        }
        // This id is random and is not recorded, unlike the ids that request stores.
        return UUID.randomUUID().toString()
    }

    fun downloadImgPreview(webFileID: String): String = request("imgPreview", webFileID)

    fun downloadPreviewAttachment(webFileID: String): String = request("attachmentPreview", webFileID)

    fun syncFileInfoByFileID(webFileID: String): String = request("sync", webFileID)

    /** The requests not yet done. */
    fun pendingRequests(): List<Request> = synchronized(requests) { requests.toList() }

    private fun request(kind: String, webFileID: String): String {
        val id = UUID.randomUUID().toString()
        // requests is a plain list, so every access locks on it, as pendingRequests does too.
        synchronized(requests) { requests.add(Request(kind, webFileID, id)) }
        return id
    }

    /** The account's file content management: 1 when files are kept and listed by the messenger, as the native layer reports it. */
    var fileContentMgmtOption: Int = 0
}
