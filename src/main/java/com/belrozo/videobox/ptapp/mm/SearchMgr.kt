/*
 * Runs a file search synchronously over the files MMFileContentMgr holds. It then posts the
 * resulting page to the main thread, where IMCallbackManager.Indicate_SearchFileResponse receives
 * it with the request id and result code 0. The filter selects by chat, sender, type, time range
 * and words. The sort order and the searchAfter offset then cut out one page, and the returned
 * cursor lets the caller ask for the next one.
 */
package com.belrozo.videobox.ptapp.mm

import android.os.Handler
import android.os.Looper
import com.belrozo.videobox.ptapp.IMProtos
import java.util.Locale
import java.util.UUID
import us.zoom.proguard.IMCallbackManager

/**
 * The messenger's file search over the files it holds. A search is answered later, on the main
 * thread, through IMCallbackManager.Indicate_SearchFileResponse with the request id it returned.
 */
class SearchMgr(private val contentMgr: MMFileContentMgr) {

    private val handler = Handler(Looper.getMainLooper())

    /** Starts the search; returns its request id. */
    fun searchFilesContent(filter: IMProtos.FileSearchFilter): String {
        val reqId = UUID.randomUUID().toString()
        val page = search(filter)
        // The page is computed before posting, so the callback carries the files as they were when
        // the search was called. A caller on the main thread gets the id back before the callback
        // runs.
        handler.post { IMCallbackManager.getInstance().Indicate_SearchFileResponse(reqId, 0, page) }
        return reqId
    }

    /**
     * One page of hits: files only (this messenger's storage has no folders), in the chat the
     * filter names (a group's session id, or the contact's jid for a one-to-one chat), sent by
     * sendbyId, of the file type (2 images, 7 integration files, others any), shared within the
     * times, with the words in the name; sorted by name (3) or newest share first (otherwise).
     */
    private fun search(filter: IMProtos.FileSearchFilter): IMProtos.FileFilterSearchResults {
        // resourceType 1 always yields an empty page with a total of 0 and no cursor.
        if (filter.resourceType == 1) {
            return IMProtos.FileFilterSearchResults(emptyList(), 0, "")
        }
        // A one-to-one search with a sender jid uses that jid as the chat id: onlyP2P with
        // senderJid "b" looks at shares into chat "b". Otherwise a nonempty sessionId is used, and
        // with neither, files in every chat match.
        val session = when {
            filter.onlyP2P && filter.senderJid.isNotEmpty() -> filter.senderJid
            filter.sessionId.isNotEmpty() -> filter.sessionId
            else -> null
        }
        // The words are matched as one trimmed, lowercase substring and are not split, so " Report
        // " matches "Q1 report.pdf".
        val words = filter.keyWord.trim().lowercase(Locale.ROOT)
        // shareTime is the file's last share into the chosen chat, or into any chat when none is
        // chosen. A start or end time of 0 or less leaves that bound open.
        val hits = contentMgr.allFiles().filter { file ->
            val shareTime = file.lastShareTime(session)
            (session == null || file.shares.any { it.sessionId == session }) &&
                (filter.sendbyId.isEmpty() || filter.sendbyId == file.ownerJid) &&
                when (filter.fileType) {
                    // Filter type 2 accepts file types 1 and 4; type 7 accepts only 7; any other
                    // filter type accepts every file.
                    2 -> file.fileType == 1 || file.fileType == 4
                    7 -> file.fileType == 7
                    else -> true
                } &&
                (filter.startTime <= 0 || shareTime >= filter.startTime) &&
                (filter.endTime <= 0 || shareTime <= filter.endTime) &&
                (words.isEmpty() || file.fileName.lowercase(Locale.ROOT).contains(words))
        }.let { list ->
            if (filter.sortType == 3) {
                list.sortedBy { it.fileName.lowercase(Locale.ROOT) }
            } else {
                list.sortedByDescending { it.lastShareTime(session) }
            }
        }
        // searchAfter is the offset of the first hit. A non-number starts at 0, and an offset past
        // the end is clamped, so "50" with 30 hits gives an empty page.
        val start = filter.searchAfter.toIntOrNull()?.coerceIn(0, hits.size) ?: 0
        // A page size of 0 or less returns every remaining hit.
        val size = if (filter.pageSize > 0) filter.pageSize else hits.size
        val end = minOf(hits.size, start + size)
        val results = hits.subList(start, end).map { IMProtos.FileFilterSearchResult(it.webFileID, "", "") }
        // While hits remain, the cursor is the end offset. With 25 hits, pageSize 10 and
        // searchAfter "10", the page holds hits 10 to 19 and the cursor is "20". The last page
        // gets an empty cursor.
        return IMProtos.FileFilterSearchResults(results, hits.size, if (end < hits.size) end.toString() else "")
    }
}
