package com.zoho.livechat.android.modules.conversations.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.models.SalesIQChat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The conversations screen's state: when each chat's timer ends, by chat id. */
class ConversationsViewModel(private val clock: () -> Long = System::currentTimeMillis) : ViewModel() {
    private val timerEnds = mutableMapOf<String, Long>()
    private val runningTimers = MutableStateFlow<Map<String, Long>>(emptyMap())

    /** The chats of the conversations list, as the last load published them (on the main thread). */
    @JvmField
    val _conversationsLiveData = MutableLiveData<ArrayList<SalesIQChat>>()

    val conversationsLiveData: LiveData<ArrayList<SalesIQChat>>
        get() = _conversationsLiveData

    /** Chat id to the milliseconds left on its timer, for the timers still running. */
    val chatTimers: StateFlow<Map<String, Long>> = runningTimers

    @Synchronized
    fun setTimerEnd(chatId: String, endMillis: Long) {
        timerEnds[chatId] = endMillis
    }

    /** Drops the timers that have ended and publishes the time left on the others. */
    @Synchronized
    fun restartChatTimers() {
        val now = clock()
        timerEnds.entries.removeAll { it.value <= now }
        runningTimers.value = timerEnds.mapValues { it.value - now }
    }
}
