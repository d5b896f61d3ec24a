/*
 * A file's fixed identity (id, name, size, type, owner) plus mutable state: its shares into chats,
 * storage source, pending flags, and local or link paths. lastShareTime reduces the shares to the
 * newest time for one chat or for all chats. SearchMgr uses that time for its time filters and its
 * newest-first sort.
 */
package com.belrozo.videobox.ptapp.mm

/**
 * A file the messenger holds: who owns it, the chats it was shared into (with when), where it is
 * stored (0 the messenger's own storage) and the paths of its downloaded previews.
 */
class ZoomFile(
    val webFileID: String,
    val fileName: String,
    val fileSize: Long,
    val fileType: Int,
    val ownerJid: String?,
) {
    /** One share of the file into the chat sessionId at shareTime (ms). */
    class Share(val sessionId: String, val shareTime: Long)

    /**
     * Not synchronized, and MMFileContentMgr.deleteFile removes entries from it. With shares into
     * A at 100 and B at 300, lastShareTime gives 100 for A, 300 for null and 0 for an unshared
     * chat C.
     */
    val shares = mutableListOf<Share>()
    var fileStorageSource = 0
    var isDeletePending = false
    var isPending = false
    var reqId: String? = null
    var localPath: String? = null
    var picturePreviewPath: String? = null
    var attachmentPreviewPath: String? = null
    var whiteboardLink: String? = null
    var locationLink: String? = null
    var fileIntegrationUrl: String? = null
    var fileIntegrationType = 0
    var isFileIntegrationThirdFileStorage = false
    var isExternalOwner = false

    /** When the file was last shared into sessionId, or into any chat when sessionId is null (ms); 0 if never. */
    fun lastShareTime(sessionId: String?): Long =
        shares.filter { sessionId == null || it.sessionId == sessionId }.maxOfOrNull { it.shareTime } ?: 0L
}
