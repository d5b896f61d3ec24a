/*
 * Value types passed from the confirm view model to its page: one-shot wrappers, the commands the
 * page acts on, the page's state and the finish signals for open pages.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

/** A value to be handled once, such as a dialog to show, however often it is observed. */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) {
            return null
        }
        // The first call marks the event and returns its content; later calls return null, so a
        // redelivered value is acted on once.
        handled = true
        return content
    }

    /**
     * Does not mark the event handled.
     */
    fun peekContent(): T = content
}

/** What the confirm page must do next. */
sealed class ConfirmEvent {
    object Close : ConfirmEvent()
    class ShowAlert(val firstText: String?, val secondText: String?) : ConfirmEvent()
    class UpdateAlert(val fromType: UpdateAlertFromType) : ConfirmEvent()
    object ShowDataLost : ConfirmEvent()
}

/** The confirm page's state: its list, or waiting for consent to lose the data of targetData. */
sealed class EncryptDataPageState {
    object Loading : EncryptDataPageState()
    object Ready : EncryptDataPageState()
    class DataLost(private val targetData: List<String>) : EncryptDataPageState() {
        fun getTargetData(): List<String> = targetData
    }
}

/** Finish events that close confirm pages across the app. */
enum class GlobalFinishEventType { FINISH_ALL, FINISH_ACTIVITY, FINISH_REVIEW }
