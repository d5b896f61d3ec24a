/*
 * Process-wide hub: confirm pages register listeners that receive every finish event broadcast by
 * notifyFinishEvent, and any code can set or read the update-alert flag.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import java.util.concurrent.CopyOnWriteArrayList

/** Carries finish events to the open confirm pages, and tells whether an update alert is showing. */
object ZMEncryptDataGlobalHandler {

    interface GlobalHandlerListener {
        fun onFinishEvent(eventType: GlobalFinishEventType)
    }

    /**
     * Each broadcast iterates a snapshot, so listeners may remove themselves inside onFinishEvent.
     * addIfAbsent stops a listener from being registered twice.
     */
    private val listeners = CopyOnWriteArrayList<GlobalHandlerListener>()

    @Volatile
    var isUpdateAlertShowing = false
        private set

    fun addListener(listener: GlobalHandlerListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: GlobalHandlerListener) {
        listeners.remove(listener)
    }

    fun setUpdateAlertShowing(showing: Boolean) {
        isUpdateAlertShowing = showing
    }

    fun notifyFinishEvent(eventType: GlobalFinishEventType) {
        listeners.forEach { it.onFinishEvent(eventType) }
    }
}
