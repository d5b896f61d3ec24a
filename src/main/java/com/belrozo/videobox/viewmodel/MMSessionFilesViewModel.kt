/*
 * Backs a screen that lists one chat's folders and files. It runs paged searches through
 * MMFileSearchRepository, hands each page to FilesContentRepository, and turns that repository's
 * folder and file LiveData into a sectioned entry list for the UI. A fresh reload first pages
 * through folders while hasMoreFiles holds, then through files, carrying the searchAfter cursor
 * between pages. pendingRequestIds lets a reload drop answers to requests sent before it.
 * Messenger and file-integration callbacks, registered in init and removed in onCleared, patch
 * single files or folders for the current session. setSessionId should come before any load,
 * because loadListData and most callbacks check sessionIdFlow's value.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.IZoomMessengerUIListener
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.SearchContentResultSortType
import com.belrozo.videobox.ptapp.SearchContentResultSortType.MOST_RECENTLY_ADDED
import com.belrozo.videobox.ptapp.SearchContentResultSortType.MOST_RELEVANT
import com.belrozo.videobox.ptapp.SearchContentResultSortType.NAME_A_TO_Z
import com.belrozo.videobox.ptapp.SimpleZoomMessengerUIListener
import com.belrozo.videobox.repository.FilesContentRepository
import com.belrozo.videobox.repository.MMFileSearchRepository
import com.belrozo.videobox.util.ZmTimedChatHelper
import com.belrozo.videobox.view.mm.MMSearchFilterParams
import com.belrozo.videobox.view.mm.MMZoomFile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.ErrorFormatter
import us.zoom.proguard.FileListItem
import us.zoom.proguard.LocaleUtil
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ObjectUtils
import us.zoom.proguard.ResourceState
import us.zoom.proguard.SearchResultItems
import us.zoom.proguard.StringUtils

class MMSessionFilesViewModel(private val zmMessengerInst: MessengerInstance) :
    MMFileStorageViewModel(zmMessengerInst) {

    companion object {
        private const val TAG2 = "MMSessionFilesViewModel"
    }

    /**
     * Passed to each search as its option. At 0, a reload starts with the folder phase, and
     * setSessionId picks sort defaults by a separate rule.
     */
    private var mode = 0
    /**
     * Set by setSelectedFolder. After that, root-node callbacks are ignored and fresh reloads
     * search inside rootFolder instead of calling checkSharePointChannel.
     */
    private var folderSelected = false

    /**
     * Request times of searches still awaited. resetSearch clears the set, so answers to requests
     * made before a reload no longer match and are dropped.
     */
    private val pendingRequestIds = HashSet<Long>()
    private val filesRepository = FilesContentRepository(zmMessengerInst)

    /**
     * The final list for the UI. combineItems rebuilds it whenever listItems or loadingMore
     * changes, and a failed search keeps the last data under an error state.
     */
    private val searchResultsLiveData: MediatorLiveData<ResourceState<List<SearchResultItems.Item.Entry>>> =
        MediatorLiveData()
    val searchResults: LiveData<ResourceState<List<SearchResultItems.Item.Entry>>>
        get() = searchResultsLiveData
    /**
     * Folders followed by files, rebuilt from folderList and fileList whenever either one changes.
     */
    private val listItems = MediatorLiveData<List<FileListItem>>()
    /**
     * True from the start of a fresh reload until the first accepted search answer.
     */
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Posted as true while either loadingState or the inherited loading value is true.
     */
    private val emptyStateLiveData = MediatorLiveData<Boolean>()
    val emptyState: LiveData<Boolean>
        get() = emptyStateLiveData
    /**
     * Starts at MOST_RELEVANT until setSessionId or setSortType changes it.
     */
    private val sortType = MutableStateFlow(SearchContentResultSortType.MOST_RELEVANT)
    val sortTypeState: StateFlow<SearchContentResultSortType> = sortType

    /**
     * -1 means no history erase has been seen. NotifyOutdatedHistoryRemoved stores the erase time,
     * and init hands this flow to the repository.
     */
    private val historyRemovedTime = MutableStateFlow(-1L)

    /**
     * Paging cursor from the last accepted answer. An empty value asks for the first page.
     */
    private var searchAfter = ""

    /**
     * While true, searches run in the folder phase and their pages go to addFolderList. It turns
     * false when that phase's cursor runs out, or when continueToSearchCall has no node id or
     * active filters.
     */
    private var hasMoreFiles = true
    /**
     * Whether the file phase may still have pages. It is checked only by loadListData when loading
     * more.
     */
    private var hasMoreSearchResults = true

    /**
     * Written by the repository through setLiveDataSources in init.
     */
    private val folderList = MutableLiveData<List<ZmFolder>>()
    private val fileList = MutableLiveData<List<MMZoomFile>>()

    private val loadingMore = MutableLiveData<Boolean>()

    /**
     * Filters in use until setFilterParams replaces them. init installs them as the first value.
     */
    val defaultFilterParams: MMSearchFilterParams = MMSearchFilterParams().also {
        it.filtersType = 0
        it.fileType = 1
        it.ignoreSelectedSession = true
    }
    private val filterParamsLiveData = MutableLiveData<MMSearchFilterParams>()

    val filterParams: LiveData<MMSearchFilterParams>
        get() = filterParamsLiveData

    /**
     * tryEmit never suspends. Up to 16 events can wait for slow collectors before tryEmit fails
     * and drops one. With no collectors, events are not kept.
     */
    private val fileStorageEventsFlow = MutableSharedFlow<IMProtos.FileEventInfoRsp>(extraBufferCapacity = 16)

    /** The outside storage's changes to this chat's files, as they come. */
    val fileStorageEvents: SharedFlow<IMProtos.FileEventInfoRsp> = fileStorageEventsFlow

    /** The chat's name: the group's, or the contact's in a one-to-one chat. */
    val sessionName: String?
        get() = zmMessengerInst.zoomMessenger?.getSessionById(sessionIdFlow.value)?.let {
            // Null when there is no messenger or the session is unknown.
            if (it.isGroup) it.sessionGroup?.groupProperty?.name else it.sessionBuddy?.screenName
        }

    /** Whether the account keeps users from deleting their files. */
    fun isDeleteDisabled(): Boolean = zmMessengerInst.zoomMessenger?.isDeleteFileDisabled ?: true

    /**
     * Picks the starting sort from the stored code (3 name, 2 relevance, 6 recent). With mode 0
     * and isPersonalSession true, code 6 gives MOST_RECENTLY_ADDED and every other code gives
     * NAME_A_TO_Z. With mode 0 in other sessions, code 2 gives MOST_RELEVANT and anything else
     * gives MOST_RECENTLY_ADDED. A non-zero mode follows that same 2-or-recent rule. No reload
     * starts here.
     */
    override fun setSessionId(sessionId: String) {
        super.setSessionId(sessionId)

        val isPersonal = isPersonalSession()
        // The code that continueToSearchCall last stored, so a chosen sort carries over to the
        // next chat opened.
        val allFileSortType = zmMessengerInst.allFilesSortType

        val newSortType = when {
            mode != 0 -> {
                when (allFileSortType) {
                    2 -> MOST_RELEVANT
                    else -> MOST_RECENTLY_ADDED
                }
            }

            else -> {
                when {
                    isPersonal -> {
                        when (allFileSortType) {
                            6 -> {
                                MOST_RECENTLY_ADDED
                            }

                            else -> NAME_A_TO_Z
                        }
                    }

                    else -> {
                        when (allFileSortType) {
                            2 -> {
                                MOST_RELEVANT
                            }

                            else -> MOST_RECENTLY_ADDED
                        }
                    }
                }
            }
        }

        sortType.value = newSortType
    }

    /**
     * Changes the sort and starts a fresh reload. The next search also stores the matching code
     * for later sessions.
     */
    fun setSortType(type: SearchContentResultSortType) {
        sortType.value = type

        loadListData("sort type changed", true)
    }

    /**
     * Reads the current sessionIdFlow value, so it depends on setSessionId having run.
     */
    fun isPersonalSession(): Boolean {
        return isSharePointChannel(sessionIdFlow.value)
    }

    fun isChannelSession(): Boolean {
        return isThirdPartyFile(sessionIdFlow.value)
    }

    /**
     * Adopts the session's root node as rootFolder only when four things hold: no folder has been
     * chosen, the answer is for the current session, the node id is non-empty, and no root id is
     * set yet.
     */
    private var rootNodeListener: EmbeddedFileIntegrationUICallback.IEmbeddedFileIntegrationUICallbackListener =
        object : EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
            override fun onGetRootNodeInfo(result: PTAppProtos.FileStorageGetRootNodeInfoResult?) {
                val sessionId = result?.sessionId
                val rootNodeId = result?.rootNodeInfo?.rootNodeId

                if (folderSelected || sessionIdFlow.value != sessionId || rootNodeId.isNullOrEmpty()) {
                    return
                }

                if (rootFolderMutable.value?.id.isNullOrBlank()) {
                    // Posted rather than set, so the new root reaches observers after the main
                    // thread handles it.
                    rootFolderMutable.postValue(ZmFolder(id = rootNodeId))
                }
            }
        }

    /**
     * Most handlers ignore a non-zero result. They pass the file id and the current session to
     * updateOrAddOrDeleteContentFile, which decides whether to refresh, add or drop the file; the
     * reason string goes along with it.
     */
    private val messengerUIListener: IZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun FT_DownloadByFileID_OnProgress(
            reqId: String,
            fileId: String?,
            ratio: Int,
            completedSize: Int,
            bitPerSecond: Int,
        ) {
            ZMLog.d(TAG2, "call back FT_DownloadByFileID_OnProgress")
            if (fileId != null) {
                filesRepository.updateOrAddOrDeleteContentFile(
                    fileId,
                    sessionIdFlow.value,
                    "FT_DownloadByFileID_OnProgress"
                )
            }
        }

        override fun Indicate_FileActionStatus(
            actionType: Int,
            xmppFileID: String?,
            reqId: String?,
            fileName: String?,
            sessionId: String?,
            messageId: String?,
        ) {
            ZMLog.d(TAG2, "call back Indicate_FileActionStatus")
            // Events for other chats are skipped, and so are events without a file id.
            if (sessionId != sessionIdFlow.value || xmppFileID == null) {
                return
            }
            handleFileActionStatus(actionType, xmppFileID)
        }

        override fun Indicate_FileAttachInfoUpdate(reqID: String, xmppFileID: String?, result: Int) {
            ZMLog.d(TAG2, "call back Indicate_FileAttachInfoUpdate")
            if (result != 0) {
                return
            }
            if (xmppFileID != null) {
                filesRepository.updateOrAddOrDeleteContentFile(
                    webFileID = xmppFileID,
                    sessionId = sessionIdFlow.value,
                    "Indicate_FileAttachInfoUpdate"
                )
            }
        }

        override fun Indicate_FileDeleted(reqID: String, xmppFileID: String?, result: Int) {
            ZMLog.d(TAG2, "call back Indicate_FileDeleted")
            if (result != 0) {
                return
            }
            if (xmppFileID != null) {
                // The id may name either a file or a folder, so it is removed from both lists.
                filesRepository.deleteContentFile(xmppFileID)
                filesRepository.deleteContentFolder(xmppFileID)
            }
        }

        override fun Indicate_FileDownloaded(reqID: String, xmppFileID: String?, result: Int) {
            ZMLog.d(TAG2, "call back Indicate_FileDownloaded")
            if (result != 0) {
                return
            }
            if (xmppFileID != null) {
                filesRepository.updateOrAddOrDeleteContentFile(
                    webFileID = xmppFileID,
                    sessionId = sessionIdFlow.value,
                    "Indicate_FileDownloaded"
                )
            }
        }

        override fun Indicate_FileShared(
            reqID: String,
            xmppFileID: String?,
            sharee: String,
            newSession: String,
            newMsgXmppID: String,
            result: Int,
        ) {
            ZMLog.d(TAG2, "call back Indicate_FileShared")
            if (result != 0) {
                return
            }
            if (xmppFileID != null) {
                filesRepository.updateOrAddOrDeleteContentFile(
                    xmppFileID,
                    sessionIdFlow.value,
                    "Indicate_FileShared"
                )
            }
        }

        override fun Indicate_FileUnshared(reqId: String, xmppFileID: String?, result: Int) {
            ZMLog.d(TAG2, "call back Indicate_FileUnshared")
            if (result != 0) {
                return
            }
            if (xmppFileID != null) {
                filesRepository.updateOrAddOrDeleteContentFile(
                    xmppFileID,
                    sessionIdFlow.value,
                    "Indicate_FileUnshared"
                )
            }
        }

        override fun Indicate_NewFileSharedByOthers(fileId: String?) {
            ZMLog.d(TAG2, "call back Indicate_NewFileSharedByOthers")
            if (fileId != null) {
                filesRepository.updateOrAddOrDeleteContentFile(
                    webFileID = fileId,
                    sessionId = sessionIdFlow.value,
                    "Indicate_NewFileSharedByOthers"
                )
            }
        }

        override fun Indicate_PreviewDownloaded(reqId: String, fileId: String?, result: Int) {
            ZMLog.d(TAG2, "call back Indicate_PreviewDownloaded $fileId $reqId $result")
            if (result != 0) {
                return
            }
            if (fileId != null) {
                filesRepository.updateOrAddOrDeleteContentFile(
                    fileId,
                    sessionIdFlow.value,
                    "Indicate_PreviewDownloaded"
                )
            }
        }

        override fun Indicate_QuerySessionFilesResponse(
            reqId: String,
            session: String,
            result: Int,
            fileIds: MutableList<String>?,
            startTime: Long,
            endTime: Long,
        ) {
            // Only logs; the session file list is not filled from this response.
            ZMLog.d(TAG2, "call back Indicate_QuerySessionFilesResponse $reqId")
        }

        override fun Indicate_RenameFileResponse(
            resCode: Int,
            reqId: String,
            fileId: String?,
            newName: String,
        ) {
            ZMLog.d(TAG2, "call back Indicate_RenameFileResponse")
            if (resCode != 0) {
                return
            }
            if (fileId != null) {
                filesRepository.updateOrAddOrDeleteContentFile(
                    fileId,
                    sessionIdFlow.value,
                    "Indicate_RenameFileResponse"
                )
            }
        }

        override fun Indicate_ThirdPartyFileStorageEvent(resp: IMProtos.FileEventInfoRsp) {
            ZMLog.d(TAG2, "sam call back Indicate_ThirdPartyFileStorageEvent ${resp.action}")
            // Events without a session, or for another session, are ignored.
            if (resp.sessionId.isNullOrBlank()) {
                return
            }

            if (resp.sessionId != sessionIdFlow.value) {
                return
            }
            // Emitted before the repository is touched, for every action, including ones the when
            // below ignores.
            fileStorageEventsFlow.tryEmit(resp)

            // Actions: 0 rename, 3 add, 7 edit, 15 move, 1 delete; node types: 1 file, 2 folder
            when (resp.action) {
                0 -> {
                    when (resp.nodetype) {
                        1 -> {
                            // The last argument says whether the list is sorted by name, since a
                            // rename can change where the file belongs.
                            filesRepository.updateOrAddOrDeleteContentFile(
                                webFileID = resp.fileId,
                                sessionId = sessionIdFlow.value,
                                "ZoomMSGNotifyAction_RenameFile",
                                sortType.value == NAME_A_TO_Z
                            )
                        }

                        2 -> {
                            filesRepository.renameFolder(
                                name = resp.name,
                                id = resp.fileId
                            )
                        }
                    }
                }

                3 -> {
                    when (resp.nodetype) {
                        1 -> {
                            filesRepository.updateOrAddOrDeleteContentFile(
                                webFileID = resp.fileId,
                                sessionId = sessionIdFlow.value,
                                reason = "ZoomMsgNotifyAction_AddFile",
                                sortType.value == NAME_A_TO_Z
                            )
                        }

                        2 -> {
                            filesRepository.addFolder(
                                name = resp.name,
                                id = resp.fileId
                            )
                        }
                    }
                }

                7 -> {
                    when (resp.nodetype) {
                        1 -> {
                            filesRepository.updateOrAddOrDeleteContentFile(
                                webFileID = resp.fileId,
                                sessionId = sessionIdFlow.value,
                                reason = "ZoomMsgNotifyAction_EditFile",
                                sortType.value == NAME_A_TO_Z
                            )
                        }
                    }
                }

                15 -> {
                    // Moves are judged against the root folder, so with no root id the event is
                    // dropped.
                    val rootId = rootFolderMutable.value?.id?.takeIf { it.isNotBlank() } ?: return

                    // A node moved into the root is added or refreshed, and a node moved out of
                    // the root is removed. For example, a move from the root into a subfolder has
                    // originalParentId equal to the root and drops the node; moves between two
                    // other folders change nothing.
                    if (rootId == resp.parentId) {
                        filesRepository.updateOrAddOrDeleteContentFile(
                            resp.fileId,
                            sessionIdFlow.value,
                            "ZoomMSGNotifyAction_MoveFile",
                            sortType.value == NAME_A_TO_Z
                        )
                    } else if (rootId == resp.originalParentId) {
                        filesRepository.deleteContentFile(resp.fileId)
                        filesRepository.deleteContentFolder(resp.fileId)
                    }
                }

                // Deletes remove only from the list that matches the node type; other node types
                // are ignored.
                1 -> {
                    when (resp.nodetype) {
                        1 -> {
                            filesRepository.deleteContentFile(resp.fileId)
                        }

                        2 -> {
                            filesRepository.deleteContentFolder(resp.fileId)
                        }
                    }
                }
            }
        }

        // Handles messages being erased for the current session. The erase time is stored, and the
        // repository rechecks every item against it.
        override fun NotifyOutdatedHistoryRemoved(sessionIds: List<String>?, eraseTime: Long) {
            ZMLog.d(TAG2, "call back NotifyOutdatedHistoryRemoved")
            if (sessionIds.isNullOrEmpty()) {
                return
            }

            if (!sessionIds.contains(sessionIdFlow.value)) {
                return
            }

            // A negative erase time leaves the stored time and the items untouched.
            if (eraseTime >= 0L) {
                historyRemovedTime.value = eraseTime
                filesRepository.checkAllItemsForEraseTime(sessionIdFlow.value)
            }
        }

        // A user's info changed, so every listed file owned by that user is refreshed.
        override fun onIndicateInfoUpdatedWithJID(jid: String) {
            ZMLog.d(TAG2, "call back onIndicateInfoUpdatedWithJID")
            if (jid.isEmpty()) {
                return
            }
            val fileIds = filesRepository.getWebIdsByOwner(jid)

            filesRepository.updateOrAddOrDeleteContentFiles(fileIds, sessionIdFlow.value)
        }
    }

    init {
        // Set before any search, which is why the !! reads of filterParamsLiveData cannot see
        // null.
        filterParamsLiveData.value = defaultFilterParams

        // Both registrations are undone in onCleared.
        zmMessengerInst.messengerUIListenerMgr.addListener(messengerUIListener)
        zmMessengerInst.embeddedFileIntegrationUICallback.addListener(rootNodeListener)

        // The repository writes into these three holders, which feed the mediators below.
        filesRepository.setLiveDataSources(
            folderList,
            fileList,
            historyRemovedTime,
        )

        // viewModelScope runs on the main dispatcher, where MediatorLiveData.addSource must be
        // called.
        viewModelScope.launch {
            listItems.addSource(folderList) {
                // Each source supplies its own new value and reads the other's current value, so
                // either change rebuilds the whole list.
                listItems.postValue(buildListItems(it, fileList.value))
            }
            listItems.addSource(fileList) {
                listItems.postValue(buildListItems(folderList.value, it))
            }

            // combineItems sets the value directly, which is allowed because mediator callbacks
            // run on the main thread.
            searchResultsLiveData.addSource(listItems) {
                combineItems(it, loadingMore.value)
            }
            searchResultsLiveData.addSource(loadingMore) {
                combineItems(listItems.value, it)
            }
            emptyStateLiveData.addSource(loadingState) {
                updateEmptyState(it, loading.value)
            }
            emptyStateLiveData.addSource(loading) {
                updateEmptyState(loadingState.value, it)
            }
        }
    }

    /**
     * Stores the sort code for later sessions, decides the search phase, and launches one page of
     * search under nodeId.
     */
    fun continueToSearchCall(nodeId: String?) {
        ZMLog.d(TAG2, "continueToSearchCall nodeId is $nodeId")

        if (sessionIdFlow.value.isNullOrBlank()) {
            return
        }

        val sortTypeCode = sortTypeToCode(sortTypeState.value)

        zmMessengerInst.allFilesSortType = sortTypeCode

        // With no node id or with filters active, the folder phase is skipped. For example, a null
        // nodeId sets hasMoreFiles false, so the search goes straight to file results.
        if (nodeId.isNullOrBlank() || filterParamsLiveData.value!!.filtersCount > 0) {
            hasMoreFiles = false
        }

        viewModelScope.launch {
            searchWithFilter(
                sessionId = sessionIdFlow.value,
                params = filterParamsLiveData.value!!,
                isFile = hasMoreFiles,
                searchAfter = searchAfter,
                sortByType = sortTypeCode,
                nodeId = nodeId
            )
        }
    }

    /**
     * Deletes a file on the server, then removes it from the local list only if the call returns a
     * non-blank result. A bad connection posts NO_NETWORK, and a blank result posts DELETE_ERROR.
     */
    fun deleteFile(fileId: String) {
        viewModelScope.launch {
            if (fileId.isBlank()) {
                return@launch
            }

            val zoomMessager = zmMessengerInst.zoomMessenger ?: return@launch

            if (!zoomMessager.isConnectionGood) {
                errorTypeMutable.postValue(MMFileStorageViewModel.Companion.CommonErrorType.NO_NETWORK)
                return@launch
            }

            val zoomFileContentMgr = zmMessengerInst.zoomFileContentMgr ?: return@launch

            // getWebFile may give null for an id not in the repository. The call's null result is
            // turned into an empty string and treated as failure.
            val deleteRet = zoomFileContentMgr.deleteFile(
                filesRepository.getWebFile(fileId),
                sessionIdFlow.value
            ).orEmpty()

            val isSuccess = deleteRet.isNotBlank()
            if (isSuccess) {
                filesRepository.deleteContentFile(fileId)
            } else {
                errorTypeMutable.postValue(MMFileStorageViewModel.Companion.CommonErrorType.DELETE_ERROR)
            }
        }
    }

    /**
     * Removes the file from the local list only; no server call is made.
     */
    fun removeFile(webFileID: String) {
        filesRepository.deleteContentFile(webFileID)
    }

    fun getMyselfJid(): String? = zmMessengerInst.zoomMessenger?.myself?.jid

    /**
     * Runs one page of web search for the session and routes the answer by phase. isFile selects
     * the folder phase and is passed on as isFolder.
     */
    private suspend fun searchWithFilter(
        sessionId: String?,
        params: MMSearchFilterParams,
        isFile: Boolean,
        searchAfter: String,
        sortByType: Int,
        nodeId: String? = null,
    ) {
        if (sessionId.isNullOrBlank()) {
            return
        }

        try {
            // The request time doubles as the id used to drop responses that predate a reload
            val requestId = System.currentTimeMillis().also {
                pendingRequestIds.add(it)
            }
            // The session id is sent as the keyword, and the result pairs the response with the
            // request id it answers.
            val result = MMFileSearchRepository().webSearchFile(
                sortType = sortByType,
                isOwnerMode = false,
                searchFilterParams = params,
                isFolder = isFile,
                pageSize = MMFileSearchRepository.PAGE_SIZE,
                searchAfter = searchAfter,
                keyword = sessionId,
                parentId = nodeId,
                mmSearchOption = mode,
                requestTime = requestId
            )

            val response = result.first
            val reqId = result.second

            ZMLog.d(TAG2, "web search file response totalSize ${response.totalSize} searchAfter ${response.searchAfter}")

            // A reload cleared the set after this request went out, so the answer belongs to an
            // old list.
            if (!pendingRequestIds.contains(reqId)) {
                ZMLog.e(TAG2, "web search request was made before a refresh, ignore response")
                return
            }

            pendingRequestIds.remove(reqId)

            loadingState.postValue(false)
            // The next page continues from this cursor. After the folder phase ends, it is blank,
            // so the file phase starts from its first page.
            this.searchAfter = result.first.searchAfter
            // When the folder phase has no more pages, the file phase is started at once. With a
            // blank cursor, hasMoreFiles becomes false, and loadListData then finds
            // hasMoreSearchResults true and searches files.
            val shouldAutoLoad = (result.first.searchAfter.isNullOrBlank() && isFile)

            if (isFile) {
                hasMoreFiles = result.first.searchAfter.isNotBlank()
                filesRepository.addFolderList(response.searchResultList)
            } else {
                hasMoreSearchResults = result.first.searchAfter.isNotBlank()
                // The last flag is true only when the filter's fileType is 2.
                filesRepository.addFileSearchResults(response, sessionId, params.fileType == 2)
            }

            if (shouldAutoLoad) {
                loadListData("auto loading files", false)
            }
        } catch (e: Exception) {
            ZMLog.e(TAG2, ErrorFormatter.format("MMSessionFilesViewModel ", e))
            // Keeps the previous message and data so the list stays on screen alongside the error.
            searchResultsLiveData.postValue(ResourceState.error(searchResultsLiveData.value?.message ?: "load failed", searchResultsLiveData.value?.data))
        }

        // Reached after success or a caught error. The stale-answer return above skips it, so
        // loadingMore can stay true in that case.
        loadingMore.postValue(false)
    }

    private fun formatYearMonth(time: Long): String {
        val locale = LocaleUtil.getLocale()
        // The month has no leading zero. Every file shared in the same month gets the same key,
        // and thus one header.
        return SimpleDateFormat("yyyy-M", locale).format(Date(time))
    }

    /**
     * Folders come first, then files. Files are tagged with the current session so entries can
     * read per-session share data.
     */
    private fun buildListItems(folders: List<ZmFolder>?, files: List<MMZoomFile>?): List<FileListItem> {
        val newListItems = ArrayList<FileListItem>()
        folders?.takeIf { it.isNotEmpty() }?.let { items ->
            newListItems.addAll(items.map { item -> FileListItem(id = item.id, isFolder = true, folder = item) })
        }

        files?.takeIf { it.isNotEmpty() }?.let { items ->
            newListItems.addAll(items.map { item -> FileListItem(id = item.webID, isFolder = false, file = item, sessionId = sessionIdFlow.value) })
        }

        return newListItems
    }

    /**
     * Action 1 deletes the file and action 2 unshares it. A file missing from the repository is
     * always removed, whatever the action.
     */
    private fun handleFileActionStatus(actionType: Int, fileId: String) {
        ZMLog.d(TAG2, "onIndicateFileActionStatus actionType $actionType fileId $fileId")

        val file = filesRepository.getWebFile(fileId)
        // Action 1 deletes the file, action 2 unshares it
        if (file == null || actionType == 1) {
            ZMLog.d(TAG2, "file is null or action is delete, we want to delete right away, actionType $actionType fileId $fileId")
            filesRepository.deleteContentFile(fileId)
            return
        }

        when (actionType) {
            // An unshare keeps the file only if one of its share actions still names the current
            // session as sharee, in which case it is refreshed. Otherwise the file was unshared
            // from this chat and is removed.
            2 -> {
                ZMLog.d(TAG2, "333onIndicateFileActionStatus actionType $actionType fileId $fileId")
                file.shareAction.forEach {
                    if (StringUtils.isSameString(it.sharee, sessionIdFlow.value)) {
                        filesRepository.updateOrAddOrDeleteContentFile(fileId, sessionIdFlow.value, "onIndicateFileActionStatus 1")
                        ZMLog.d(TAG2, "444onIndicateFileActionStatus actionType $actionType fileId $fileId")
                        return
                    }
                }
                filesRepository.deleteContentFile(fileId)
                ZMLog.d(TAG2, "555onIndicateFileActionStatus actionType $actionType fileId $fileId")
            }

            else -> {
                // Any other action just refreshes the file.
                filesRepository.updateOrAddOrDeleteContentFile(fileId, sessionIdFlow.value, "onIndicateFileActionStatus 2")
                ZMLog.d(TAG2, "666onIndicateFileActionStatus actionType $actionType fileId $fileId")
            }
        }
    }

    /**
     * Chooses the folder to browse and stops root-node callbacks from replacing it. It starts no
     * reload; callers trigger one.
     */
    fun setSelectedFolder(folder: ZmFolder) {
        folderSelected = true
        rootFolderMutable.value = folder
    }

    /**
     * Replaces the filters and starts a fresh reload. Any filter count above 0 then skips the
     * folder phase.
     */
    fun setFilterParams(filterParams: MMSearchFilterParams) {
        ZMLog.d(TAG2, filterParams.toString())

        filterParamsLiveData.value = filterParams

        loadListData("setFilterParamsAndReload", true)
    }

    private fun updateEmptyState(loading: Boolean?, loadingMore: Boolean?) {
        // A null flag counts as false.
        emptyStateLiveData.postValue(loading == true || loadingMore == true)
    }

    /**
     * A fresh reload resets the cursor, flags and lists, then starts from the root or selected
     * folder. A non-fresh call asks for the next page only while either phase may have more.
     * Nothing happens without a session id.
     */
    fun loadListData(reason: String, isFreshReload: Boolean) {
        ZMLog.d(TAG2, "loadListData with reason $reason $isFreshReload")

        if (sessionIdFlow.value.isNullOrBlank()) {
            return
        }

        viewModelScope.launch {
            if (isFreshReload) {
                resetSearch()
                loadingState.postValue(true)
                if (!folderSelected) {
                    checkSharePointChannel()
                } else {
                    // With no root id yet, a fresh reload after a folder choice starts no search.
                    rootFolder.value?.id?.let {
                        continueToSearchCall(it)
                    }
                }
            } else {
                if (hasMoreFiles || hasMoreSearchResults) {
                    loadingMore.postValue(true)
                    // Loading more needs a root id. Without one, loadingMore stays true because no
                    // search runs to clear it.
                    rootFolder.value?.id?.let {
                        continueToSearchCall(it)
                    }
                } else {
                    ZMLog.d(TAG2, "Reach the end of the list")
                }
            }
        }
    }

    /**
     * Turns the folder and file items into entries grouped by the current sort, then adds a footer
     * and an expiry notice.
     */
    private fun combineItems(list: List<FileListItem>?, loadingMore: Boolean? = false) {
        val list: List<FileListItem> = list ?: emptyList()

        ZMLog.d(TAG2, "combine ${list.size} ${Thread.currentThread().name}")
        val items = ArrayList<SearchResultItems.Item.Entry>()

        // Entry types: 0 section header, 1 file, 2 load more, 3 message expiry notice
        when (sortType.value) {
            NAME_A_TO_Z -> {
                // Each letter A–Z is marked once, so a section header is emitted only before the
                // first file starting with that letter. For example, "apple" and "Avocado" share
                // one "A" header. Folders and file names that do not start with an ASCII letter get
                // no header.
                val letterFlagMap = HashMap<Char, Boolean>().apply {
                    for (c in 'A'..'Z') {
                        put(c, false)
                    }
                }

                list.forEach {
                    val name = it.file?.fileName.orEmpty()
                    if (!it.isFolder && name.isNotBlank() && isAsciiLetter(name[0])) {
                        val firstChar = name[0].uppercaseChar()
                        if (letterFlagMap.containsKey(firstChar)) {
                            if (!letterFlagMap[firstChar]!!) {
                                letterFlagMap[firstChar] = true
                                items.add(SearchResultItems.Item.Entry(0, firstChar.toString(), null, false))
                            }
                        }
                    }

                    items.add(SearchResultItems.Item.Entry(1, null, it, false))
                }
            }

            MOST_RELEVANT -> {
                list.forEach {
                    items.add(SearchResultItems.Item.Entry(1, null, it, false))
                }
            }

            MOST_RECENTLY_ADDED -> {
                val addedSet = HashSet<String>()

                // Folders get no header. Each file is grouped by the year and month of its last
                // share in this session; for example, two files shared in the same month sit under
                // one header, and the next month opens a new one.
                list.forEach {
                    if (it.isFolder) {
                        items.add(SearchResultItems.Item.Entry(1, null, it, false))
                    } else {
                        // Non-folder items are built with a file in buildListItems, so the !!
                        // holds for them.
                        val date = formatYearMonth(it.file!!.getLastedShareTime(sessionIdFlow.value))
                        if (!addedSet.contains(date)) {
                            addedSet.add(date)
                            items.add(SearchResultItems.Item.Entry(0, date, null, false))
                        }

                        items.add(SearchResultItems.Item.Entry(1, null, it, false))
                    }
                }
            }
        }

        ObjectUtils.identity(Unit)
        // The load-more footer and expiry notice are added only when there are entries, so an
        // empty result is a success with an empty list.
        if (items.size > 0) {
            items.add(SearchResultItems.Item.Entry(2, null, null, loadingMore ?: false))

            // A retention interval means messages expire in this chat, so a notice entry carries
            // the session id.
            val retentionInterval = ZmTimedChatHelper.getRetentionInterval(sessionIdFlow.value, zmMessengerInst)
            if (retentionInterval != null) {
                items.add(SearchResultItems.Item.Entry(3, sessionIdFlow.value, null, false))
            }
        }

        // Set directly, so this must run on the main thread, as the mediator callbacks do.
        searchResultsLiveData.value = ResourceState.success(items)
    }

    private fun isAsciiLetter(c: Char): Boolean {
        // Only ASCII letters count, so a name starting with an accented letter such as É gets no
        // header.
        return c in 'a'..'z' || c in 'A'..'Z'
    }

    // Sort type codes stored by the messenger: 3 name, 2 most relevant, 6 most recently added
    private fun sortTypeToCode(type: SearchContentResultSortType): Int = ObjectUtils.identity(
        when (type) {
            NAME_A_TO_Z -> 3
            MOST_RELEVANT -> 2
            MOST_RECENTLY_ADDED -> 6
        }
    )

    /**
     * Clearing pendingRequestIds first makes answers to any in-flight search count as stale.
     */
    private fun resetSearch() {
        pendingRequestIds.clear()

        searchAfter = ""

        // Only mode 0 starts with the folder phase; other modes go straight to file results.
        hasMoreFiles = mode == 0
        hasMoreSearchResults = true

        // Posted, so the emptied lists reach the mediators on the main thread after this call
        // returns.
        folderList.postValue(emptyList())
        fileList.postValue(emptyList())
    }

    /**
     * Takes effect at the next reset and search; it does not reload.
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    /**
     * Removes both listeners before clearing the rest of the view model.
     */
    override fun onCleared() {
        zmMessengerInst.messengerUIListenerMgr.removeListener(messengerUIListener)
        zmMessengerInst.embeddedFileIntegrationUICallback.removeListener(rootNodeListener)
        super.onCleared()
    }
}
