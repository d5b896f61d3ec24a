/*
 * Builds file-search filter messages from the user's filter settings and hands them to the search
 * manager. webSearchFileOld returns the request id directly, while webSearchFile suspends until
 * the matching callback arrives. On the suspending path, a SearchFileListener is registered with
 * the callback manager only after the request is issued. The listener compares each response id
 * with the request id, unregisters itself on a match and resumes the coroutine with the results
 * paired with the caller's requestTime. Cancelling the coroutine also removes the listener.
 */
package com.belrozo.videobox.repository

import com.belrozo.videobox.ptapp.IMCallbackUI
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.sip.server.PBXMessageDataManager
import com.belrozo.videobox.view.mm.MMSearchFilterParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.EventInfoManager
import us.zoom.proguard.IMCallbackManager
import us.zoom.proguard.SmsConfigManager
import us.zoom.proguard.StringUtils
import us.zoom.proguard.UserProfileHelper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MMFileSearchRepository {

    companion object {
        private const val TAG = "MMFileSearchRepository"
        /**
         * Not read inside this class; both search methods take pageSize as an explicit parameter.
         */
        const val PAGE_SIZE = 40
    }

    /**
     * Non-suspending variant: returns the request id from searchFilesContent, or null when the
     * search manager is missing, when a non-PBX search lacks a messenger or current user, or when
     * the returned id is blank. No listener is registered here, so the response callback has to be
     * picked up elsewhere.
     */
    fun webSearchFileOld(filter: String, sortType: Int, isOwnerMode: Boolean, isFolder: Boolean,
                 searchFilterParams: MMSearchFilterParams, pageSize: Int,
                         searchAfter: String = "", parentId: String? = null, fileTypeList: List<Int>? = null): String? {
        ZMLog.d(TAG, "dana websearchold file request searchAfter $searchAfter parentId $parentId sort type is " +
                "$sortType mIsOwnerMode $isOwnerMode searchFilterParams $searchFilterParams, page size $pageSize " +
                "session id is ${searchFilterParams.getSearchInSelectedSessionId()} " +
                "${searchFilterParams.isIgnoreSelectedSession()}")
        // pbxOnly starts from the filter and is forced on when either the session id or the sender
        // jid carries a PBX prefix. The prefix is stripped so the bare id goes into the filter;
        // for example, "pbx_session#abc" sets pbxOnly and leaves "abc".
        var pbxOnly = searchFilterParams.isPbxOnly();
        var searchInSelectedSessionId = searchFilterParams.getSearchInSelectedSessionId()
        if (searchInSelectedSessionId != null) {
            if (searchInSelectedSessionId.startsWith("pbx_session#")) {
                // pbx sip session
                pbxOnly = true
                searchInSelectedSessionId = searchInSelectedSessionId.removePrefix("pbx_session#")
            }
        }
        var sentBySelectedJid = searchFilterParams.getSentBySelectedJid();
        if (sentBySelectedJid != null) {
            if (sentBySelectedJid.startsWith("pbx_contact#")) {
                pbxOnly = true;
                sentBySelectedJid = sentBySelectedJid.removePrefix("pbx_contact#")
            }
        }

        val searchMgr = ChatSessionManager.getInstance().searchMgr ?: return null
        val zoomMessenger = ChatSessionManager.getInstance().zoomMessenger
        val myself = zoomMessenger?.myself
        // A PBX-only search may continue without a messenger or current user; every other search
        // needs both.
        if (!pbxOnly && (zoomMessenger == null || myself == null)) {
            return null
        }
        val isArchiveChannelEnabled = zoomMessenger?.isArchiveChannelEnabled ?: false
        // Archive status is 1 for folders and 2 otherwise when archive channels are enabled, and 3
        // when they are disabled or there is no messenger.
        var archiveStatus = if (isArchiveChannelEnabled) {
            if (isFolder) 1 else 2
        } else {
            3
        }
        
        val searchFilter = IMProtos.FileSearchFilter.newBuilder().apply {
            keyWord = filter
            setSearchAfter(searchAfter)
            setPageSize(pageSize)
            type = 1
            resourceType = 0
            setSortType(sortType)
            fileType = searchFilterParams.getFileType()
            startTime = searchFilterParams.getStartTime()
            endTime = searchFilterParams.getEndTime()
            setArchiveStatus(archiveStatus)
            // A session filter counts only when the id is non-blank and is neither the
            // all-sessions nor the starred placeholder; the starred placeholder sets isStarred
            // further down instead.
            val hasSessionSearch = searchInSelectedSessionId != null && !searchInSelectedSessionId.isBlank() && searchInSelectedSessionId != "filter_selected_type_all_session_id" &&
                    searchInSelectedSessionId != "filter_selected_type_starred_session_id"
            val hasSendBySearch = sentBySelectedJid != null && !sentBySelectedJid.isBlank() && sentBySelectedJid != "search_member_selected_type_anyone_jid"

            // A non-empty fileTypeList replaces the default channel selection entirely. Otherwise
            // channel type 0 is added unless the search is PBX-only. Channel type 6 is added when
            // SMS search is enabled and one of three holds: no session or sender filter is set,
            // there is no session filter and the sender equals the current user's jid, or the
            // search is PBX-only.
            if (fileTypeList != null && !fileTypeList.isNullOrEmpty()) {
                addAllChannelType(fileTypeList)
            } else {
                if (!searchFilterParams.isPbxOnly() && !pbxOnly) {
                    addChannelType(0)
                }
                // sms message
                if (SmsConfigManager.getInstance().config.isSMSSearchEnabled) {
                    if ((!hasSessionSearch && !hasSendBySearch) ||
                            (!hasSessionSearch && sentBySelectedJid == myself?.jid) ||
                            pbxOnly) {
                        addChannelType(6)
                    }
                }
            }
            if (parentId != null && !parentId.isBlank()) {
                setParentId(parentId)
            }
            if (hasSessionSearch) {
                // For PBX-only searches the messenger is not consulted. A known one-to-one session
                // becomes a P2P filter that uses the session id as sender jid, and a known group
                // or any PBX session is filtered by session id. An unknown non-PBX session adds no
                // session filter at all.
                val sessionInfo = if (pbxOnly) null else zoomMessenger?.getSessionById(searchInSelectedSessionId)
                when {
                    sessionInfo != null -> {
                        if (!sessionInfo.isGroup) {
                            onlyP2P = true
                            senderJid = searchInSelectedSessionId
                        } else {
                            onlyP2P = false
                            setSessionId(searchInSelectedSessionId)
                        }
                    }
                    pbxOnly -> {
                        onlyP2P = false
                        setSessionId(searchInSelectedSessionId)
                    }
                }
            }
            // Owner mode always filters by the current user's jid and overrides any chosen sender.
            if (isOwnerMode) {
                setSendbyId(myself?.jid)
            } else if (hasSendBySearch) {
                var targetJid = sentBySelectedJid
                // Without a messenger, a sender recognised as a PBX contact is replaced by the
                // current profile's jid before it is set.
                if (zoomMessenger == null) {
                    var messageDataAPI = PBXMessageDataManager.getInstance().getMessageDataAPI()
                    var pbxContact = messageDataAPI?.isPbxContact(targetJid);
                    if (pbxContact == true) {
                        targetJid = UserProfileHelper.getCurrentProfile()?.jid;
                    }
                }
                setSendbyId(targetJid)
            }
            isStarred = StringUtils.isEqual(searchInSelectedSessionId, "filter_selected_type_starred_session_id")
            setEventId(EventInfoManager.getInstance().getEventId())
            setEventSessionId(EventInfoManager.getInstance().getEventSessionId())
        }.build()

        // A blank id is turned into null, so callers see a single failure value.
        return searchMgr.searchFilesContent(searchFilter)?.takeIf { !it.isNullOrBlank() }
    }
    
    /**
     * Suspends until the response for this request arrives, then resumes with the results paired
     * with requestTime, which is passed through unchanged. It fails at once with an exception when
     * the search manager, the messenger or, in owner mode, the current user is missing, or when
     * the request id comes back blank.
     */
    suspend fun webSearchFile(sortType: Int, isOwnerMode: Boolean,
                              searchFilterParams: MMSearchFilterParams, isFolder: Boolean,
                              pageSize: Int, searchAfter: String = "",
                              keyword: String?, parentId: String? = null,
                              mmSearchOption: Int,
                              isGroupSearch: Boolean = false,
                              isChannelSearch : Boolean = false,
                              requestTime: Long = 0): kotlin.Pair<IMProtos.FileFilterSearchResults, Long> =
            suspendCancellableCoroutine {
                ZMLog.d(TAG, "dana websearch file request isFolder $isFolder searchAfter $searchAfter parentId $parentId sort type is " +
                        "$sortType mIsOwnerMode $isOwnerMode searchFilterParams $searchFilterParams, page size $pageSize " +
                        "session id is ${searchFilterParams.getSearchInSelectedSessionId()} " +
                        "${searchFilterParams.isIgnoreSelectedSession()}")
                val searchMgr = ChatSessionManager.getInstance().searchMgr ?: kotlin.run {
                    it.resumeWithException(Exception("searchMgr is null"))
                    return@suspendCancellableCoroutine
                }

                val zoomMessenger = ChatSessionManager.getInstance().zoomMessenger ?: kotlin.run {
                    it.resumeWithException(Exception("zoomMessenger is null"))
                    return@suspendCancellableCoroutine
                }

                val searchFilter = IMProtos.FileSearchFilter.newBuilder().apply {
                    if (isFolder) {
                        resourceType = 1
                    } else {
                        resourceType = 0
                    }
                    if (parentId != null && !parentId.isBlank()) {
                        setParentId(parentId)
                    }
                    // Here channel types come from the search option and scope flags. Option 2
                    // gives type 1; otherwise group search gives 3 and 5, channel search gives 0,
                    // and the default gives 4 and 2. isGroupSearch takes precedence over
                    // isChannelSearch when both are set.
                    if (mmSearchOption == 2) {
                        addChannelType(1)
                    } else {
                        if (isGroupSearch) {
                            addChannelType(3)
                            addChannelType(5)
                        } else if (isChannelSearch) {
                            addChannelType(0)
                        } else {
                            addChannelType(4)
                            addChannelType(2)
                        }
                    }
                    setSearchAfter(searchAfter)
                    setPageSize(pageSize)
                    type = 1
                    setSortType(sortType)
                    // The search option also overrides the file type: option 2 maps to 7, option 1
                    // to 2, and any other option keeps the filter's file type.
                    fileType = when (mmSearchOption) {
                        2 -> 7
                        1 -> 2
                        else -> searchFilterParams.getFileType()
                    }
                    startTime = searchFilterParams.getStartTime()
                    endTime = searchFilterParams.getEndTime()
                    // In this variant keyword, not the filter's selected session, is treated as
                    // the session id. The same placeholder ids are excluded, and an id the
                    // messenger doesn't know adds no session filter.
                    val hasSessionSearch = !android.text.TextUtils.isEmpty(keyword) && !StringUtils.isEqual(keyword, "filter_selected_type_all_session_id") &&
                            !StringUtils.isEqual(keyword, "filter_selected_type_starred_session_id")
                    if (hasSessionSearch) {
                        val sessionInfo = zoomMessenger?.getSessionById(keyword)
                        if (sessionInfo != null) {
                            if (sessionInfo.isGroup) {
                                onlyP2P = false
                                setSessionId(keyword)
                            } else {
                                onlyP2P = true
                                senderJid = keyword
                            }
                        }
                    }
                    if (isOwnerMode) {
                        val myself = zoomMessenger.myself
                        if (myself != null) {
                            setSendbyId(myself.jid)
                        } else {
                            // Returning from inside apply leaves the whole suspend block, so no
                            // request is sent once the continuation has failed.
                            it.resumeWithException(Exception("myself is null"))
                            return@suspendCancellableCoroutine
                        }
                    } else if (!StringUtils.isEmpty(searchFilterParams.getSentBySelectedJid()) && !StringUtils.isEqual(searchFilterParams.getSentBySelectedJid(), "search_member_selected_type_anyone_jid")) {
                        setSendbyId(searchFilterParams.getSentBySelectedJid())
                    }
                    isStarred = StringUtils.isEqual(keyword, "filter_selected_type_starred_session_id")
                    setEventId(EventInfoManager.getInstance().getEventId());
                    setEventSessionId(EventInfoManager.getInstance().getEventSessionId());
                }.build()
                val requestId = searchMgr.searchFilesContent(searchFilter)
                if (requestId.isNullOrBlank()) {
                    it.resumeWithException(Exception("request failed"))
                    return@suspendCancellableCoroutine
                }
                ZMLog.d(TAG,  "running searchFilesContent and $requestId")
                // The listener is registered only after the request id is known, because it
                // matches responses by that id. invokeOnCancellation removes it if the caller
                // cancels before a response arrives.
                val listener = SearchFileListener(requestId, it, requestTime)
                IMCallbackManager.getInstance().addListener(listener)
                it.invokeOnCancellation { _ ->
                    ZMLog.e(TAG, "web search removing listener")
                    IMCallbackManager.getInstance().removeListener(listener)
                }
            }

    /**
     * Ties the callback interface to one pending continuation. Responses carrying another id are
     * ignored; on a matching one, the listener removes itself so later callbacks no longer reach
     * it, then resumes the continuation.
     */
    class SearchFileListener(private val searchId: String, private val continuation: CancellableContinuation<kotlin.Pair<IMProtos.FileFilterSearchResults, Long>>,
                             private val time: Long) : IMCallbackUI.SimpleIMCallbackUIListener() {
        override fun Indicate_SearchFileResponse(responseId: String?, result: Int, response: IMProtos.FileFilterSearchResults?) {
            ZMLog.d("MMFileSearchRepository", "Indicate_SearchFileResponse return $responseId $result")
            // A null response with result 0 is ignored even when its id matches. The listener then
            // stays registered and the caller keeps waiting until it cancels.
            if (response == null && result == 0) {
                return
            }
            if (responseId == searchId) {
                IMCallbackManager.getInstance().removeListener(this)
                ZMLog.d(
                    "MMFileSearchRepository",
                    "result is $result"
                )
                // Success needs result 0 and a non-null response. Because the earlier check
                // already returned for a null response with result 0, this branch fails only on a
                // non-zero result; for example, result 5 produces "result is 5, expecting 0".
                if (result == 0 && response != null) {
                    continuation.resume(response to time)
                } else {
                    continuation.resumeWithException(Exception("result is $result, expecting 0"))
                }
            }
        }
    }
}
