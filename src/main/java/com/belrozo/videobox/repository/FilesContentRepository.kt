/*
 * Keeps the folder and file lists that observers read, held in LiveData sources passed to
 * setLiveDataSources, which must run before any other method because those fields are lateinit.
 * Search results, single-file events and erase-time checks all go through
 * updateOrAddOrDeleteContentFiles. That method resolves each web id through the messenger's file
 * content manager, keeps the file only if isWithinEraseWindow passes, and requests missing
 * previews and file info for each kept file. Every folder or file edit copies the current list,
 * changes the copy and publishes it, so the previously published list object is never changed in
 * place.
 */
package com.belrozo.videobox.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.mm.MMFileContentMgr
import com.belrozo.videobox.view.mm.MMZoomFile
import kotlinx.coroutines.flow.StateFlow
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.LocaleUtil
import us.zoom.proguard.MessengerInstance

/**
 * The file content manager is read from inst on every call and may be null, in which case lookups
 * return null and no downloads or syncs are requested.
 */
class FilesContentRepository(private val inst: MessengerInstance) {

    companion object {
        private const val TAG = "FilesContentRepository"
    }

    private lateinit var foldersLiveData: MutableLiveData<List<ZmFolder>>
    private lateinit var filesLiveData: MutableLiveData<List<MMZoomFile>>
    /**
     * Lower bound of the window in which files are kept: a file whose latest share time is at or
     * before this value counts as erased.
     */
    private lateinit var eraseTimeLiveData: StateFlow<Long>

    fun setLiveDataSources(
        foldersLiveData: MutableLiveData<List<ZmFolder>>,
        filesLiveData: MutableLiveData<List<MMZoomFile>>,
        _eraseTimeLiveData: StateFlow<Long>
    ) {
        this.foldersLiveData = foldersLiveData
        this.filesLiveData = filesLiveData
        eraseTimeLiveData = _eraseTimeLiveData
    }

    /**
     * Returns null when the manager is absent or has no file for the id; otherwise it wraps the
     * raw file together with the manager and instance.
     */
    fun getWebFile(fileId: String): MMZoomFile? {
        val zoomFileContentMgr: MMFileContentMgr? = inst.zoomFileContentMgr
        return zoomFileContentMgr?.getFileWithWebFileID(fileId)
            ?.let { MMZoomFile.initWithZoomFile(it, zoomFileContentMgr, inst) }
    }

    /**
     * Only the file ids of the results are used; isNewSearch becomes shouldUpdate, and the merged
     * list is not sorted here.
     */
    fun addFileSearchResults(response: IMProtos.FileFilterSearchResults, sessionId: String, isNewSearch: Boolean) {
        ZMLog.d(TAG, "adding file list totalSize  ${response.totalSize}")
        val webIds = ArrayList<String>()

        for (result in response.searchResultList) {
            val fileId = result.getFileId()
            webIds.add(fileId)
        }
        ZMLog.d(TAG, "response ${response.totalSize} ${response.searchResultList.size}")
        updateOrAddOrDeleteContentFiles(webIds, sessionId, false, isNewSearch)
    }


    /**
     * Each result becomes a ZmFolder from its folderId and folderName and is appended after the
     * existing folders in response order, without comparing ids.
     */
    fun addFolderList(list: List<IMProtos.FileFilterSearchResult>) {
        ZMLog.d(TAG, "adding folder list size  ${list.size}")
        val mFolders = list.map { result ->
            result.folderId to result.folderName
        }.map { (id, name) -> ZmFolder(id, name) }

        val newFolders = ArrayList<ZmFolder>()
        val oldFolders = foldersLiveData.value ?: emptyList<ZmFolder>()
        newFolders.addAll(oldFolders)
        newFolders.addAll(mFolders)
        foldersLiveData.postValue(newFolders)

    }

    // Syncs the cached file list with the given web ids: files still valid for the session
    // are updated or added, all others are removed from the list.
    fun updateOrAddOrDeleteContentFiles(
        webIds: List<String>,
        sessionId: String,
        isSort: Boolean = false,
        shouldUpdate: Boolean = false
    ) {
        // An empty session id leaves the list untouched, since share times are looked up per
        // session.
        if (sessionId.isEmpty()) return
        val toDelete = ArrayList<String>()
        val toAdd = ArrayList<MMZoomFile>()
        for (webId in webIds) {
            val file = getWebFile(webId)
            // A file is dropped when it cannot be resolved or fails the erase window, or, only
            // when shouldUpdate is set, when it has storage source 0 and type 7.
            if (file == null || !isWithinEraseWindow(file, sessionId) || (shouldUpdate && file.fileStorageSource == 0 && file.fileType == 7)) {
                toDelete.add(webId)
            } else {
                toAdd.add(file)
            }
        }
        val newFileList = ArrayList<MMZoomFile>()
        val oldFileList = filesLiveData.value ?: emptyList<MMZoomFile>()
        // Removing by webID also drops every duplicate entry for that id.
        newFileList.addAll(oldFileList)
        toDelete.forEach { webId ->
            newFileList.removeAll { it.webID == webId }
        }

        for (file in toAdd) {
            val type = file.getFileType()
            val zoomFileContentMgr = inst.zoomFileContentMgr

            // For types 1 and 4, an image preview download is requested only when no preview path
            // exists yet.
            if (type == 1 || type == 4) {
                val previewPath = file.getPicturePreviewPath()
                if (previewPath.isNullOrEmpty() && zoomFileContentMgr != null) {
                    zoomFileContentMgr.downloadImgPreview(file.getWebID())
                }
            }
            if (file.isPlayableVideo) {
                val attachmentPreviewPath = file.attachmentPreviewPath
                if (attachmentPreviewPath.isNullOrEmpty() && zoomFileContentMgr != null) {
                    zoomFileContentMgr.downloadPreviewAttachment(file.getWebID())
                }
            }
            // Each kept file triggers a file-info sync and then replaces the entry with the same
            // webID or is appended; for example, an old list [A, B] with kept files B' and C gives
            // [A, B', C].
            zoomFileContentMgr?.syncFileInfoByFileID(file.getWebID())
            val index = newFileList.indexOfFirst { it.webID == file.webID }
            if (index == -1) {
                newFileList.add(file)
            } else {
                newFileList.set(index, file)
            }
        }
        if (isSort && newFileList.size > 1) {
            newFileList.sortWith(FileNameComparator())
        }
        // setValue publishes synchronously and must be called on the main thread, unlike the
        // postValue calls elsewhere, which deliver later.
        filesLiveData.setValue(newFileList)
    }

    /**
     * A newly added folder is placed at the front of the list.
     */
    fun addFolder(name: String, id: String) {
        ZMLog.d(TAG, "adding a folder $name")
        val newFolders = ArrayList<ZmFolder>()
        val oldFolders = foldersLiveData.value ?: emptyList<ZmFolder>()
        newFolders.addAll(oldFolders)
        newFolders.add(0, ZmFolder(id, name))
        foldersLiveData.postValue(newFolders)
    }

    /**
     * Re-runs the cached files through the filter so that items now at or before the erase time
     * are removed; order is kept because isSort defaults to false.
     */
    fun checkAllItemsForEraseTime(sessionId: String) {
        ZMLog.d(TAG, "checkAllItemsForEraseTime")
        val webIdList = filesLiveData.value?.map { it.webID } ?: emptyList<String>()
        ZMLog.d(TAG, "debug size is ${webIdList.size}")
        updateOrAddOrDeleteContentFiles(webIdList, sessionId)
    }

    /**
     * Only when a folder with this id exists is it removed and re-added at the front under the new
     * name; otherwise nothing is posted.
     */
    fun renameFolder(name: String, id: String) {
        ZMLog.d(TAG, "rename a folder $name")
        val newFolders = ArrayList<ZmFolder>()
        val oldFolders = foldersLiveData.value ?: emptyList<ZmFolder>()
        newFolders.addAll(oldFolders)
        if (newFolders.removeAll { it.id == id }) {
            newFolders.add(0, ZmFolder(id, name))
            foldersLiveData.postValue(newFolders)
        }
    }

    fun updateOrAddOrDeleteContentFile(webFileID: String, sessionId: String, reason: String,
                                       isUpdateLatest: Boolean = false) {
        // isUpdateLatest is passed as isSort, so it decides whether the list is re-sorted by name.
        if (webFileID.isEmpty() || sessionId.isEmpty()) return
        ZMLog.d(TAG, "updateOrAddOrDeleteContentFile $reason")
        val webIds = ArrayList<String>()
        webIds.add(webFileID)
        updateOrAddOrDeleteContentFiles(webIds, sessionId, isUpdateLatest, false)
    }

    /**
     * The share time must be positive and strictly after the erase time: with an erase time of
     * 100, a share at 100 fails and one at 101 passes, unless the file is pending deletion or has
     * type 6.
     */
    private fun isWithinEraseWindow(file: MMZoomFile, sessionId: String): Boolean {
        if (file.isDeletePending) return false
        val fileShareTime = file.getLastedShareTime(sessionId)
        if (fileShareTime <= 0) return false
        if (fileShareTime <= eraseTimeLiveData.value) return false
        return file.fileType != 6
    }

    /**
     * Posts only when an entry was actually removed, so an unknown id causes no update.
     */
    fun deleteContentFile(fileId: String) {
        if (fileId.isEmpty()) return
        val newList = ArrayList<MMZoomFile>()
        val oldFileList = filesLiveData.value ?: emptyList<MMZoomFile>()
        newList.addAll(oldFileList)
        if (newList.removeAll { it.webID == fileId }) {
            filesLiveData.postValue(newList)
        }
    }

    /**
     * Works like deleteContentFile but matches on ZmFolder ids.
     */
    fun deleteContentFolder(fileId: String) {
        if (fileId.isEmpty()) return
        val newList = ArrayList<ZmFolder>()
        val oldFolders = foldersLiveData.value ?: emptyList<ZmFolder>()
        newList.addAll(oldFolders)
        if (newList.removeAll { it.id == fileId }) {
            foldersLiveData.postValue(newList)
        }
    }

    /**
     * Returns the web ids of cached files whose owner jid equals jid; a file without an owner
     * never matches, and a blank jid returns an empty list at once.
     */
    fun getWebIdsByOwner(jid: String): List<String> {
        if (jid.isBlank()) {
            return emptyList()
        }
        val newFileList = ArrayList<MMZoomFile>()
        val zoomFiles = filesLiveData.value ?: emptyList<MMZoomFile>()
        newFileList.addAll(zoomFiles)
        if (newFileList.isEmpty()) {
            return emptyList()
        }
        val list = newFileList.filter { file ->
            file.getOwnerJid()?.let { TextUtils.equals(it, jid) } ?: false
        }
        return list.map { it.webID }
    }

    /**
     * Orders files by lower-cased name in the default locale; compareValues puts a null name
     * before any non-null one.
     */
    internal class FileNameComparator : Comparator<MMZoomFile> {
        override fun compare(o1: MMZoomFile, o2: MMZoomFile): Int {
            val s1 = o1.fileName?.lowercase(LocaleUtil.getLocalDefault())
            val s2 = o2.fileName?.lowercase(LocaleUtil.getLocalDefault())
            return compareValues(s1, s2)
        }
    }
}
