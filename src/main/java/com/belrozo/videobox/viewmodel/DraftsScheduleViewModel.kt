/*
 * Holds the state of the scheduled-messages screen as LiveData and runs each action in
 * viewModelScope. loadScheduledMessages drops messages whose session cannot be accessed and
 * fetches threads for threaded messages. It then sorts the rest by the chosen SoftType and posts
 * the list along with an empty flag. Cancel, delete and send-now change one message through the
 * repository and then post a result flag, but they never reload the list. setSortType stores the
 * new order and then reloads. The AtoZ and ZtoA comparators read chatInfoRepository back through
 * this instance.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.ChatInfoRepository
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.ScheduledMessageItem
import us.zoom.proguard.ScheduledMessageRepository
import us.zoom.proguard.StringUtils

class DraftsScheduleViewModel(
    private val scheduledMessageRepository: ScheduledMessageRepository,
    private val draftsRepository: DraftsRepository,
    internal val chatInfoRepository: ChatInfoRepository
) : ViewModel() {

    enum class SoftType(val value: Int) {
        MostRecent(0),
        Oldest(1),
        AtoZ(2),
        ZtoA(3);

        companion object {
            fun fromValue(value: Int): SoftType {
                // Throws NoSuchElementException when no constant has the given value, for example
                // fromValue(4).
                return values().first { it.value == value }
            }
        }
    }

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Starts at MostRecent, so the first load puts the latest scheduled time first.
     */
    private val _sortType = MutableLiveData<SoftType>(SoftType.MostRecent)
    val sortType: LiveData<SoftType> = _sortType

    private val _isEmpty = MutableLiveData<Boolean>()
    val isEmpty: LiveData<Boolean> = _isEmpty

    private val _isSent = MutableLiveData<Boolean>()
    val isSent: LiveData<Boolean> = _isSent

    private val _isDeleted = MutableLiveData<Boolean>()
    val isDeleted: LiveData<Boolean> = _isDeleted

    private val _isCancelled = MutableLiveData<Boolean>()
    val isCancelled: LiveData<Boolean> = _isCancelled

    private val _scheduledMessages = MutableLiveData<List<ScheduledMessageItem>>()
    val scheduledMessages: LiveData<List<ScheduledMessageItem>> = _scheduledMessages

    fun cancelSchedule(draftId: String) = viewModelScope.launch {
        _isLoading.postValue(true)

        scheduledMessageRepository.cancelScheduledMessage(draftId)

        // Keeps the spinner showing for two more seconds after the cancel call returns, then
        // reports success.
        delay(2000)
        _isLoading.postValue(false)
        _isCancelled.postValue(true)
    }

    fun deleteSchedule(draftId: String) = viewModelScope.launch {
        _isLoading.postValue(true)

        scheduledMessageRepository.deleteScheduledMessage(draftId)

        _isLoading.postValue(false)
        _isDeleted.postValue(true)
    }

    fun loadScheduledMessages() = viewModelScope.launch {
        // If the spinner is already showing, this load neither starts nor stops it and leaves that
        // to whichever call turned it on.
        val wasLoading = _isLoading.value ?: false
        if (!wasLoading) {
            _isLoading.postValue(true)
        }

        delay(1000)

        // When the repository returns null, nothing is listed: only the spinner this load started
        // is cleared, and the method stops here.
        val scheduledMessages = scheduledMessageRepository.getScheduledMessageList() ?: run {
            if (!wasLoading) {
                _isLoading.postValue(false)
            }
            return@launch
        }
        val validMessages = mutableListOf<ScheduledMessageItem>()

        for (message in scheduledMessages) {
            // Messages in sessions that cannot be accessed are dropped and do not count toward
            // isEmpty.
            if (chatInfoRepository.canAccessSession(message.sessionId)) {
                validMessages.add(message)
                // Only messages in a thread fetch their thread, so it can be shown with them.
                if (!StringUtils.isEmpty(message.threadId)) {
                    draftsRepository.fetchThreadIfNeeded(
                        message.sessionId,
                        message.threadId,
                        message.threadServerTime
                    )
                }
            }
        }

        // The sort order is read only now, after the one-second delay, not when the load started.
        val sortType = _sortType.value

        // A list of zero or one item needs no sorting.
        if (validMessages.size > 1) {
            when (sortType) {
                SoftType.MostRecent -> {
                    validMessages.sortWith(ScheduledTimeDescending())
                }

                SoftType.Oldest -> {
                    validMessages.sortWith(ScheduledTimeAscending())
                }

                SoftType.AtoZ -> {
                    validMessages.sortWith(ChatNameAscending(this@DraftsScheduleViewModel))
                }

                SoftType.ZtoA -> {
                    validMessages.sortWith(ChatNameDescending(this@DraftsScheduleViewModel))
                }

                else -> {
                    // No sorting needed
                }
            }
        }

        // A read-only copy is posted, so observers never see validMessages change.
        _scheduledMessages.postValue(validMessages.toList())
        // This is also true when messages exist but none of them passed the access check.
        _isEmpty.postValue(validMessages.isEmpty())
        if (!wasLoading) {
            _isLoading.postValue(false)
        }
    }

    fun sendNow(draftId: String) = viewModelScope.launch {
        _isLoading.postValue(true)

        // Retrieve the scheduled message
        val scheduledMessage = scheduledMessageRepository.getScheduledMessageItem(draftId)

        // If the draftId is unknown, only the spinner is cleared and isSent is not posted.
        if (scheduledMessage == null) {
            _isLoading.postValue(false)
            return@launch
        }

        // Copies the item with a scheduled time one second after now and setActiveDraft(false),
        // and every other field keeps its value.
        val immediateMessage =
            ZMsgProtos.DraftItemInfo.newBuilder(scheduledMessage).setScheduledTime(
                System.currentTimeMillis() + 1000
            ).setActiveDraft(false).build()

        scheduledMessageRepository.updateScheduledMessage(immediateMessage)

        // As in cancelSchedule, the spinner stays two more seconds before isSent is posted.
        delay(2000)
        _isLoading.postValue(false)
        _isSent.postValue(true)
    }

    fun setSortType(sortType: SoftType) {
        // postValue takes effect later on the main thread, and the reload reads _sortType only
        // after its one-second delay.
        _sortType.postValue(sortType)
        loadScheduledMessages()
    }
}
