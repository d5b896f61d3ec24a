/*
 * Keeps the conversations list in LiveData, timer deadlines in a lock-guarded map mirrored as
 * remaining time in a StateFlow, and a one-way event stream. showConversations fills in each
 * chat's last message, raises its time and publishes the list newest first; handleLatestMessages
 * reruns it on the current list. Deadlines set with setTimerEnd stay unseen until
 * restartChatTimers runs against the injected clock.
 */
package com.zoho.livechat.android.modules.conversations.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.models.SalesIQChat
import conversation.fields.ConversationsRepositoryWrapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * The conversations screen's state: the chats of its list (loaded by app.chat.jobs' refreshConversations
 * and published as events) and when each chat's timer ends, by chat id.
 */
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

    /**
     * A second call for the same chat replaces its end.
     */
    @Synchronized
    fun setTimerEnd(chatId: String, endMillis: Long) {
        timerEnds[chatId] = endMillis
    }

    /** Drops the timers that have ended and publishes the time left on the others. */
    @Synchronized
    fun restartChatTimers() {
        val now = clock()
        // An end equal to now counts as ended: at now 10000, ends of 10000 and 12500 leave only
        // the second.
        timerEnds.entries.removeAll { it.value <= now }
        // The whole map is replaced at once; here it holds 2500 for that chat, and with every
        // timer ended it is empty.
        runningTimers.value = timerEnds.mapValues { it.value - now }
    }

    /** The conversations use case: it reaches the widget's conversations repository, made on first use. */
    val f1: Lazy<ConversationsRepositoryWrapper> = lazy { app.consent.ChatManager.repositoryWrapper.value }

    /** Publishes the screen's events (such as a loaded conversation list) to [d1]. */
    val c1 = EventPublisher()

    /** The screen's events, for whoever collects them while the screen is started. */
    val d1: SharedFlow<Any?> = c1.events

    /**
     * Publishes events to the collectors of its shared flow. An event waits for a collector (the screen
     * starts collecting after it starts a load, and the load may end first), and in the buffer for a slow one.
     */
    class EventPublisher {
        /**
         * There is no replay: an event reaches only collectors subscribed when it is emitted, and
         * the 16 spare slots let emit return before slow collectors catch up.
         */
        private val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

        val events: SharedFlow<Any?> get() = flow

        suspend fun e(event: Any?) {
            flow.subscriptionCount.first { it > 0 }
            flow.emit(event)
        }
    }

    /** The kept messages changed (items: the latest of each chat): shows the list anew with them. */
    suspend fun handleLatestMessages(items: Any?) {
        // Before any list has been shown the value is null and nothing is done.
        _conversationsLiveData.value?.let { showConversations(it) }
    }

    /**
     * Shows these chats as the list (on the main thread), each with the latest kept message of its
     * chat as its last message (feedback as its readable text, app.chat.jobs.FeedbackResponseCoroutine)
     * and its last message time moved up to it, newest first.
     */
    suspend fun showConversations(chats: List<SalesIQChat>) {
        val shown = app.chat.jobs.FeedbackResponseCoroutine(chats)()
        for (chat in shown) {
            // This only raises the time: a chat at 9000 with a last message at 8000 keeps 9000,
            // while one at 8000 moves to 9000.
            chat.lastMessage?.let { chat.lastmsgtime = maxOf(chat.lastmsgtime, it.serverTime) }
        }
        // Chats are ranked by the later of last message time and start time, so a chat without
        // messages sorts by when it began; setting value needs the main thread.
        _conversationsLiveData.value = ArrayList(shown.sortedByDescending { maxOf(it.lastmsgtime, it.intime) })
    }

    companion object {
        /**
         * Merges the stored conversations into the SDK's chats of the filter: each SDK chat is taken
         * as the store keeps it under its chat id where it does (the stored record is the newer),
         * newest message (or start) first.
         */
        @JvmStatic
        fun a(viewModel: ConversationsViewModel, conversations: List<*>, sdk: List<SalesIQChat>?): List<SalesIQChat>? {
            if (sdk == null) return null
            val stored = conversations.filterIsInstance<SalesIQChat>().associateBy { it.chid }
            // Only SDK chats appear: SDK [a, b] with stored [b', c] gives a and b' and leaves c
            // out; with repeated stored ids, the last one wins.
            return sdk.map { stored[it.chid] ?: it }
                .sortedByDescending { maxOf(it.lastmsgtime, it.intime) }
        }
    }
}
