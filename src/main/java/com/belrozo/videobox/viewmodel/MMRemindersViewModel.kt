/*
 * A view model that mirrors a RemindersLivedata source into remindersLiveData as a UiResult, and
 * turns reminder actions into repository, messenger or source calls. Each source event replaces
 * the whole list and sends its removedCount through dueFlow. requestHighlight waits for the
 * repository, then marks a row and sends its position through highlightFlow. Star and read changes
 * mark the item dirty on the source so that its row can refresh.
 */
package com.belrozo.videobox.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.livedata.RemindersLivedata
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZoomLogEventTracking
import com.belrozo.videobox.view.mm.MMMessageItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ReminderEvent
import us.zoom.proguard.ReminderItem
import us.zoom.proguard.ReminderRepository
import us.zoom.proguard.UiResult

class MMRemindersViewModel(
    private val reminderRepository: ReminderRepository,
    application: Application,
    private val inst: MessengerInstance,
    private val navContext: NavContext
) : AndroidViewModel(application) {

    private val reminders: RemindersLivedata = RemindersLivedata(
        application.applicationContext,
        reminderRepository,
        inst = inst,
        navContext = navContext
    )

    val remindersLiveData: MediatorLiveData<UiResult<List<ReminderItem>>> =
        MediatorLiveData<UiResult<List<ReminderItem>>>().apply {
            // Starts as Empty so observers get a value before the source emits.
            value = UiResult.Empty
        }

    /**
     * initReminders sets this back to true.
     */
    var isEnabled: Boolean = true

    /**
     * A rendezvous channel, so send suspends until a collector receives, and with receiveAsFlow
     * each value goes to only one collector.
     */
    private val _highlightChannel = Channel<Int>()
    val highlightFlow: Flow<Int> = _highlightChannel.receiveAsFlow()

    private val _unreadChannel = Channel<Int>()
    val unreadFlow: Flow<Int> = _unreadChannel.receiveAsFlow()

    private val _dueChannel = Channel<Int>()
    val dueFlow: Flow<Int> = _dueChannel.receiveAsFlow()

    init {
        // postValue can be called off the main thread; if several events post before the main
        // thread runs, observers see only the last one.
        remindersLiveData.addSource(reminders) { data: ReminderEvent ->
            if (data.isDataReady) {
                remindersLiveData.postValue(
                    UiResult.Success(data.items)
                )
            } else {
                remindersLiveData.postValue(UiResult.Empty)
            }

            // The send is launched because it suspends until dueFlow is collected; viewModelScope
            // cancels it when the view model is cleared.
            viewModelScope.launch {
                _dueChannel.send(data.removedCount)
            }
        }
    }

    fun getPendingCount(): Int {
        return reminderRepository.getPendingCount()
    }

    fun hasPendingReminders(): Boolean {
        return reminderRepository.hasPendingReminders()
    }

    fun initReminders(filterType: RemindersLivedata.Companion.ReminderFilterType) {
        isEnabled = true
        reminders.setFilterType(filterType)
    }

    /**
     * The flag is changed before the item is marked dirty, so the source sees the new value.
     */
    fun setRead(item: MMMessageItem) {
        item.isUnread = false
        reminders.markMessageItemDirty(item)
    }

    /**
     * Only forwards msgItem, which may be null, to setHighlightMessage.
     */
    fun deleteAllLocalReminders(msgItem: MMMessageItem? = null) {
        reminders.setHighlightMessage(msgItem)
    }

    fun countReminder(reminderInfo: IMProtos.ReminderInfo): Int? {
        val sessionId = reminderInfo.getSession()
        return reminderRepository.countReminders(sessionId, reminderInfo.getSvrTime())
    }

    /**
     * Returns early when the messenger or session is missing or the star state already matches.
     * For example, isStarred true on a starred message does nothing, and only a real change marks
     * the item dirty.
     */
    fun setStarred(message: MMMessageItem, isStarred: Boolean) {
        val messenger = inst.getZoomMessenger() ?: return
        val session = messenger.getSessionById(message.sessionId) ?: return

        if (isStarred) {
            if (messenger.isStarMessage(message.sessionId, message.messageId)) {
                return
            } else {
                session.starMessage(message.messageId)
            }
        } else {
            if (messenger.isStarMessage(message.sessionId, message.messageId)) {
                session.discardStarMessageForStarred(message.messageId)
            } else {
                return
            }
        }
        reminders.markMessageItemDirty(message)
    }

    fun requestHighlight(sessionId: String, serverTime: Long) {
        // Blank sessions and non-positive server times are ignored.
        if (sessionId.isBlank() || serverTime <= 0) return

        // If the count is valid at once, the row is highlighted after about 1 s and cleared at
        // about 3 s. If no position is found, nothing is sent and no clearing is scheduled.
        viewModelScope.launch {
            // Poll until the repository reports a valid unread count
            while (reminderRepository.unreadCount < 0) {
                delay(DELAY_MS)
            }

            delay(DELAY_MS)

            val id = reminders.findPositionAndHighlight(sessionId, serverTime, true)
            if (id != null) {
                _highlightChannel.send(id.toInt())
            } else {
                return@launch
            }

            // Clear the highlight again after a short while
            delay(DELAY_MS * 2)
            reminders.findPositionAndHighlight(sessionId, serverTime, false)
        }
    }

    companion object {
        private const val DELAY_MS = 1000L
    }

    /**
     * The tracking event is logged on every call. The method returns true only when the reminder
     * exists and closeReminder returns 0.
     */
    fun checkReminderDone(reminderInfo: IMProtos.ReminderInfo): Boolean {
        ZoomLogEventTracking.eventTrackReminderDone(
            reminderInfo.getTimeout()
        )

        val sessionId = reminderInfo.getSession()

        if (reminderRepository.hasReminder(sessionId, reminderInfo.getSvrTime())) {
            val sessionId2 = reminderInfo.getSession()
            if (reminderRepository.closeReminder(sessionId2, reminderInfo.getSvrTime()) == 0) {
                return true
            }
        }

        return false
    }
}
