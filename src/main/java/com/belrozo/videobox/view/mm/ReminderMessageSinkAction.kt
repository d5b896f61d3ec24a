/*
 * Event action that keeps a message type, texts and ids. When it runs against a reminders
 * fragment, it passes them to that fragment's static handler.
 */
package com.belrozo.videobox.view.mm

import us.zoom.core.event.EventAction
import us.zoom.core.event.IUIElement

class ReminderMessageSinkAction(
    private val messageType: Int,
    private val texts: Array<String>,
    private val ids: IntArray
) : EventAction("SINK_REMINDER_MESSAGE") {

    override fun run(target: IUIElement) {
        // A target that is not an MMRemindersFragment is silently ignored.
        when (target) {
            is MMRemindersFragment -> MMRemindersFragment.handleReminderMessage(
                target,
                messageType,
                texts,
                ids
            )
        }
    }
}
