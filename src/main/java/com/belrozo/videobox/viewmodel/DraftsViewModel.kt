/*
 * Backs a drafts screen. Each public action launches a coroutine in viewModelScope that posts
 * loading true, queries DraftsRepository and ChatInfoRepository, posts its results into private
 * MutableLiveData exposed as read-only LiveData, and then posts loading false. Listing keeps only
 * drafts from sessions the user can access and sorts them by the current sortType. The delete
 * actions post a DraftsRefreshEvent on the default EventBus, and the bulk deletes poll the draft
 * count before reloading through loadDraftsList. Every update uses postValue, so observers see
 * each value later on the main thread, not at the moment of the call.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.ChatInfoRepository
import us.zoom.proguard.DraftsRefreshEvent
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.ScheduledMessageItem
import us.zoom.proguard.StringUtils

class DraftsViewModel(
    private val draftsRepository: DraftsRepository,
    private val chatInfoRepository: ChatInfoRepository
) : ViewModel() {

    /**
     * Filled only by loadDraftsList, always with a fresh sorted copy.
     */
    private val drafts = MutableLiveData<List<ScheduledMessageItem>>()
    /**
     * Posted by checkDraftEmpty and requestToDelete with the draftId the caller passed, which may
     * be null.
     */
    private val deletedDraftId = MutableLiveData<String>()
    private val draftItem = MutableLiveData<ScheduledMessageItem>()
    /**
     * Holds (sessionId, threadId). Null parts become "", so a draft outside a thread yields
     * threadId "".
     */
    private val editTarget = MutableLiveData<Pair<String, String>>()
    private val empty = MutableLiveData<Boolean>()
    private val error = MutableLiveData<DraftsErrorType>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * Starts at MostRecent, so the first load sorts the newest edits first.
     */
    private val sortType = MutableLiveData(DraftSoftType.MostRecent)

    fun getDrafts(): LiveData<List<ScheduledMessageItem>> = drafts

    fun getDeletedDraftId(): LiveData<String> = deletedDraftId

    fun getEditTarget(): LiveData<Pair<String, String>> = editTarget

    fun getError(): LiveData<DraftsErrorType> = error

    fun getLoading(): LiveData<Boolean> = loading

    fun getDraftItem(): LiveData<ScheduledMessageItem> = draftItem

    fun getEmpty(): LiveData<Boolean> = empty

    fun getSortType(): LiveData<DraftSoftType> = sortType

    enum class DraftSoftType(val value: Int) {
        MostRecent(0),
        Oldest(1),
        AtoZ(2),
        ZtoA(3);

        companion object {
            fun fromValue(value: Int): DraftSoftType {
                // first throws NoSuchElementException when no constant matches: fromValue(2) gives
                // AtoZ, while fromValue(4) throws.
                return values().first { it.value == value }
            }
        }
    }

    enum class DraftsErrorType {
        NoSession,
        NoThread
    }

    fun checkDraftEmpty(draftId: String?) = viewModelScope.launch {
        loading.postValue(true)
        val draft = draftsRepository.getDraftItem(draftId)
        // A missing draft and a chat left with no draft are both reported as deleted, so observers
        // treat them the same way.
        if (draft == null) {
            deletedDraftId.postValue(draftId)
        } else if (draftsRepository.getOnlyDraftCount(draftId) == 0) {
            deletedDraftId.postValue(draftId)
        } else {
            draftItem.postValue(draft)
        }
        // empty is only ever set to true here, and a nonzero count leaves the previous value in
        // place.
        val draftsCount = draftsRepository.getDraftCount()
        if (draftsCount == 0) {
            empty.postValue(true)
        }
        loading.postValue(false)
    }

    fun requestToEdit(draftId: String?) = viewModelScope.launch {
        loading.postValue(true)

        // A legacy draft is migrated before the lookup, so the draft read below reflects that step.
        draftsRepository.migrateLegacyDraft(draftId, ZmBaseApplication.getAppContext())

        val draft = draftsRepository.getDraftItem(draftId)
        // A draft that cannot be found ends the call with neither an error nor an edit target.
        if (draft == null) {
            loading.postValue(false)
            return@launch
        }

        // A draft outside a thread needs its chat, and one in a thread needs that thread in place;
        // each failure posts its own error and skips the edit target.
        if (StringUtils.isEmpty(draft.threadId)) {
            if (!draftsRepository.hasSession(draft.sessionId)) {
                error.postValue(DraftsErrorType.NoSession)
                loading.postValue(false)
                return@launch
            }
        } else {
            if (!draftsRepository.fetchThreadIfNeeded(draft.sessionId, draft.threadId, draft.threadServerTime)) {
                error.postValue(DraftsErrorType.NoThread)
                loading.postValue(false)
                return@launch
            }
        }

        // Reached only when the chat check or the thread check passed.
        editTarget.postValue(Pair(draft.sessionId.orEmpty(), draft.threadId.orEmpty()))
        loading.postValue(false)
    }

    fun loadDraftsList() = viewModelScope.launch {
        loading.postValue(true)

        // Every caller, including setSortType, waits this second before the list is read.
        delay(1000L)

        val allDrafts = draftsRepository.getDraftList()
        // A null list leaves drafts and empty untouched but still clears loading.
        if (allDrafts != null) {
            val allDraftsValid = mutableListOf<ScheduledMessageItem>()
            for (draft in allDrafts) {
                // Drafts from inaccessible sessions are left out of both the list and the empty
                // flag.
                if (!chatInfoRepository.canAccessSession(draft.sessionId)) {
                    continue
                }

                allDraftsValid.add(draft)
                // Only drafts that belong to a thread fetch it; the rest are still listed.
                if (!StringUtils.isEmpty(draft.threadId)) {
                    // The Boolean result is ignored here, unlike in requestToEdit.
                    draftsRepository.fetchThreadIfNeeded(
                        draft.sessionId,
                        draft.threadId,
                        draft.threadServerTime
                    )
                }
            }

            // The else branch covers a null value and keeps repository order. sortBy and
            // sortByDescending are stable, so drafts with equal keys also keep their repository
            // order.
            when (sortType.value) {
                DraftSoftType.AtoZ -> {
                    if (allDraftsValid.size > 1) {
                        allDraftsValid.sortBy {
                            chatInfoRepository.getSessionDisplayName(it.sessionId)
                        }
                    }
                }
                DraftSoftType.ZtoA -> {
                    if (allDraftsValid.size > 1) {
                        allDraftsValid.sortByDescending {
                            chatInfoRepository.getSessionDisplayName(it.sessionId)
                        }
                    }
                }
                DraftSoftType.Oldest -> {
                    if (allDraftsValid.size > 1) {
                        allDraftsValid.sortBy { it.lastEditingTime }
                    }
                }
                DraftSoftType.MostRecent -> {
                    if (allDraftsValid.size > 1) {
                        allDraftsValid.sortByDescending { it.lastEditingTime }
                    }
                }
                else -> {
                    // do nothing
                }
            }

            // toList copies the list, so observers get one that this method no longer mutates.
            drafts.postValue(allDraftsValid.toList())
            // Unlike checkDraftEmpty, this branch also posts false when drafts remain.
            empty.postValue(allDraftsValid.isEmpty())
        }
        loading.postValue(false)
    }

    fun requestToDeleteAll() = viewModelScope.launch {
        loading.postValue(true)

        draftsRepository.clearAllDrafts()

        // Read right after clearing, so the loop compares against the count the clear left. For
        // example, 5 right after the clear, then 2, then 0 stops at the second read in the loop,
        // two seconds later. A count of 5 followed by 5 stops after one second.
        var prevCount = draftsRepository.getDraftCount()
        var latestDraftsCount: Int

        delay(1000L)

        // poll until the draft count reaches zero or stops changing
        do {
            latestDraftsCount = draftsRepository.getDraftCount()

            if (latestDraftsCount == 0 || prevCount == latestDraftsCount) {
                break
            }

            prevCount = latestDraftsCount
            delay(1000L)
        } while (true)

        // loading is set false here before loadDraftsList sets it true again in its own coroutine.
        loading.postValue(false)
        EventBus.getDefault().post(DraftsRefreshEvent())

        // refresh the list
        loadDraftsList()
    }

    fun requestToDelete(draftId: String?, sessionId: String?, threadId: String?) =
        viewModelScope.launch {
            loading.postValue(true)

            // Deletion is keyed by sessionId, and draftId is used only for the deletedDraftId
            // post.
            draftsRepository.deleteDraft(sessionId)
            // Checked right after the delete, before the event is posted and before the delay.
            val isDraftRemoved = draftsRepository.getOnlyDraftCount(sessionId) == 0

            EventBus.getDefault().post(DraftsRefreshEvent())
            delay(1000L)

            if (isDraftRemoved) {
                deletedDraftId.postValue(draftId)
            }

            val latestDraftsCount = draftsRepository.getDraftCount()

            // Posts false as well when drafts remain.
            empty.postValue(latestDraftsCount <= 0)

            loading.postValue(false)
        }

    fun requestToDeleteSelected(list: List<ScheduledMessageItem>) =
        viewModelScope.launch {
            loading.postValue(true)

            // Each item deletes by its own sessionId, in list order. With an empty list nothing is
            // deleted, and the poll below stops at its first read if the count holds.
            list.forEach { draftsRepository.deleteDraft(it.sessionId) }

            var prevCount = draftsRepository.getDraftCount()
            var latestDraftsCount: Int

            delay(1000L)

            // poll until the draft count reaches zero or stops changing
            do {
                latestDraftsCount = draftsRepository.getDraftCount()

                if (latestDraftsCount == 0 || prevCount == latestDraftsCount) {
                    break
                }

                prevCount = latestDraftsCount
                delay(1000L)
            } while (true)

            loading.postValue(false)

            EventBus.getDefault().post(DraftsRefreshEvent())
            // refresh the list
            loadDraftsList()
        }

    fun setSortType(sortType: DraftSoftType) {
        // postValue applies the new sort later on the main thread, and loadDraftsList reads
        // sortType.value only after its one-second delay.
        this.sortType.postValue(sortType)
        loadDraftsList()
    }
}
