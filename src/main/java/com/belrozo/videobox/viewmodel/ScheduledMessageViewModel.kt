/*
 * Turns draft and session lookups from two repositories into LiveData values that a screen
 * observes: recipient name and timezone, the draft ID, draft details, a loading flag and a
 * countdown. Each public method launches a coroutine in viewModelScope and returns its Job, so
 * callers can join or cancel it, and all of them are cancelled when the ViewModel is cleared. The
 * two schedule methods re-read a draft once per second while computeDraftStatus reports UPLOADING,
 * and stop after MAX_RETRIES attempts. Values are set with postValue, so observers see them on the
 * main thread.
 */
package com.belrozo.videobox.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belrozo.videobox.ptapp.ZMsgProtos

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import us.zoom.proguard.DraftUpdateHelper
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.ScheduledMessageItem
import us.zoom.proguard.ScheduledMessageRepository

class ScheduledMessageViewModel(
    private val scheduledMessageRepository: ScheduledMessageRepository,
    private val draftsRepository: DraftsRepository,
    private val draftUpdateHelper: DraftUpdateHelper
) : ViewModel() {

    /**
     * Set to false when a schedule or update starts and to true when it finishes or fails; the
     * paths that end by timeout or by a missing draft never set it back to true.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _draftInfo = MutableLiveData<ZMsgProtos.DraftItemInfo>()
    val draftInfo: LiveData<ZMsgProtos.DraftItemInfo> = _draftInfo

    /**
     * Only ever set to 0, which signals that scheduling ended without a usable draft.
     */
    private val _countdown = MutableLiveData<Int>()
    val countdown: LiveData<Int> = _countdown

    /**
     * Holds the screen name and timezone ID; both are empty for a group session, a missing session
     * or a missing buddy.
     */
    private val _recipient = MutableLiveData<Pair<String, String>>()
    val recipient: LiveData<Pair<String, String>> = _recipient

    private val _draftId = MutableLiveData<String>()
    val draftId: LiveData<String> = _draftId

    /**
     * A null ID or an unknown draft posts nothing, so observers keep the previous recipient.
     */
    fun loadRecipientByDraftId(draftId: String?): Job {
        return viewModelScope.launch {
            draftId?.let {
                val draft = draftsRepository.getDraftItem(it) ?: return@launch
                val session = scheduledMessageRepository.getSession(draft.sessionId)
                if (session != null && session.isGroup) {
                    _recipient.postValue(Pair("", ""))
                } else {
                    val buddy = session?.sessionBuddy
                    val name = buddy?.screenName ?: ""
                    val tz = buddy?.timezoneId ?: ""
                    _recipient.postValue(Pair(name, tz))
                }
            }
        }
    }

    /**
     * Same recipient rules as loadRecipientByDraftId, starting from a session ID instead of a
     * draft.
     */
    fun loadRecipientBySessionId(sessionId: String?): Job {
        return viewModelScope.launch {
            sessionId?.let {
                val session = scheduledMessageRepository.getSession(it)
                if (session != null && session.isGroup) {
                    _recipient.postValue(Pair("", ""))
                } else {
                    val buddy = session?.sessionBuddy
                    val name = buddy?.screenName ?: ""
                    val tz = buddy?.timezoneId ?: ""
                    _recipient.postValue(Pair(name, tz))
                }
            }
        }
    }

    fun scheduleDraft(draftId: String?, scheduledTime: Long): Job {
        return viewModelScope.launch {
            _loading.postValue(false)
            // Counts down once per UPLOADING poll. With 30 it waits at most 30 seconds: the 30th
            // decrement reaches 0 and gives up before a 31st read.
            var retryCount = MAX_RETRIES
            var draft = draftsRepository.getDraftItem(draftId)
            // Poll the draft once per second while it is still uploading
            while (draft != null) {
                // The loop only runs on a non-null draft, so a FAIL status here comes from the
                // upload state and never from a null draft.
                val status = computeDraftStatus(draft)
                if (status == DraftStatus.UPLOADING) {
                    delay(1000L)
                    retryCount--
                    if (retryCount <= 0) {
                        _countdown.postValue(0)
                        return@launch
                    }
                    draft = draftsRepository.getDraftItem(draftId)
                } else if (status == DraftStatus.FAIL) {
                    _countdown.postValue(0)
                    _loading.postValue(true)
                    return@launch
                } else {
                    // FAIL and UPLOADING are handled above, so this branch always sees GOOD.
                    if (status == DraftStatus.GOOD) {
                        scheduledMessageRepository.scheduleDraft(draft.draftId, scheduledTime)
                    }
                    _loading.postValue(true)
                    return@launch
                }
            }
            // Reached only when the first or a later read finds no draft.
            _countdown.postValue(0)
        }
    }

    fun updateScheduleTime(draftId: String?, scheduledTime: Long): Job {
        return viewModelScope.launch {
            _loading.postValue(false)
            // A missing scheduled message returns with loading still false.
            val existing = scheduledMessageRepository.getScheduledMessageItem(draftId) ?: return@launch
            // Copies every field of the stored item and replaces only the scheduled time.
            val updated = ZMsgProtos.DraftItemInfo.newBuilder(existing)
                .setScheduledTime(scheduledTime)
                .build()
            scheduledMessageRepository.updateScheduledMessage(updated)
            _loading.postValue(true)
        }
    }

    /**
     * A null ID posts nothing, while a lookup that finds nothing may post null.
     */
    fun loadScheduledMessage(draftId: String?): Job {
        return viewModelScope.launch {
            draftId?.let { _draftInfo.postValue(scheduledMessageRepository.getScheduledMessageItem(it)) }
        }
    }

    fun migrateIfLegacyDraft(draftId: String?, context: Context?): Job {
        return viewModelScope.launch {
            draftsRepository.migrateLegacyDraft(draftId, context)
        }
    }

    /**
     * Posts the ID only when an active draft exists for the session and thread; threadId may be
     * null.
     */
    fun loadDraftByActiveDraft(sessionId: String?, threadId: String?): Job {
        return viewModelScope.launch {
            sessionId?.let {
                val draft = draftsRepository.getActiveDraft(it, threadId)
                if (draft != null) {
                    _draftId.postValue(draft.draftId)
                }
            }
        }
    }

    /**
     * Same polling as scheduleDraft, but it re-reads the active draft for the session and thread
     * on each pass, so the draft that gets scheduled is the one that is active at that moment.
     */
    fun scheduleActiveDraft(sessionId: String?, threadId: String?, scheduledTime: Long): Job {
        return viewModelScope.launch {
            _loading.postValue(false)
            var retryCount = MAX_RETRIES
            var draft = draftsRepository.getActiveDraft(sessionId, threadId)
            // Poll the draft once per second while it is still uploading
            while (draft != null) {
                val status = computeDraftStatus(draft)
                if (status == DraftStatus.UPLOADING) {
                    delay(1000L)
                    retryCount--
                    if (retryCount <= 0) {
                        _countdown.postValue(0)
                        return@launch
                    }
                    draft = draftsRepository.getActiveDraft(sessionId, threadId)
                } else if (status == DraftStatus.FAIL) {
                    _countdown.postValue(0)
                    _loading.postValue(true)
                    return@launch
                } else {
                    // Waits one more second before scheduling, even when the first read was
                    // already GOOD.
                    delay(1000L)
                    scheduledMessageRepository.scheduleDraft(draft.draftId, scheduledTime)
                    _loading.postValue(true)
                    return@launch
                }
            }
            _countdown.postValue(0)
        }
    }

    /**
     * Rules run in order and the first match wins. For example, fileCount 2 with state 3 gives
     * UPLOADING, fileCount 2 with state 7 gives GOOD, and any draft with files and state -1 gives
     * FAIL.
     */
    private fun computeDraftStatus(draft: ScheduledMessageItem?): DraftStatus {
        if (draft == null) {
            return DraftStatus.FAIL
        }
        // A draft without files, or one in upload state 1, can be scheduled at once.
        if (!draft.hasFiles() || draft.getUploadState() == 1) {
            return DraftStatus.GOOD
        }
        if (draft.getFileCount() == 0 && draft.getImageCount() == 0 && draft.getUploadState() >= 6) {
            return DraftStatus.GOOD
        }
        // Counts are zero or below with a state under 6 here, or the state is under 7. Only state
        // -1 counts as failure, and every other such state keeps the caller polling.
        if ((draft.getFileCount() <= 0 && draft.getImageCount() <= 0) || draft.getUploadState() < 7) {
            return if (draft.getUploadState() == -1) DraftStatus.FAIL else DraftStatus.UPLOADING
        }
        return DraftStatus.GOOD
    }

    private enum class DraftStatus {
        UPLOADING, FAIL, GOOD
    }

    companion object {
        private const val MAX_RETRIES = 30
    }
}
