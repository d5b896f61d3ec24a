/*
 * Adapts a messenger instance to the OpenWebviewCallback interface. Shortcut-action lookups and
 * webhook-callback clearing go straight to the messenger and template services, and command events
 * are dispatched by event type to the button, shortcut or add-on senders. Both services are read
 * lazily from the instance on first use, and a call is skipped without error when the service it
 * needs is null.
 */
package com.belrozo.videobox.repository

import us.zoom.proguard.AddonCommand
import us.zoom.proguard.AddonPayload
import us.zoom.proguard.ButtonCommand
import us.zoom.proguard.ButtonPayload
import us.zoom.proguard.CommandEvent
import us.zoom.proguard.CommandPayload
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.OpenWebviewCallback
import us.zoom.proguard.ShortcutCommand
import us.zoom.proguard.ShortcutPayload

class OpenWebviewForRobotRepository(private val inst: MessengerInstance) : OpenWebviewCallback {

    /**
     * Resolved once on first access. A null result is cached too, so calls needing this service
     * stay no-ops for the lifetime of this object.
     */
    private val mMessengerService by lazy {
        inst.zoomMessenger
    }

    private val mTemplateService by lazy {
        inst.zoomMessageTemplate
    }

    override fun getChatAppShortcutAction(robotJid: String, actionId: String, actionType: Int): String? {
        return mMessengerService?.getChatAppShrotcutAction(robotJid, actionId, actionType)
    }

    override fun clearWebhookCallback() {
        mTemplateService?.clearWebhookCallbackID()
    }

    override fun onEvent(bo: CommandEvent<out CommandPayload>) {
        // Event types 0 and 1 both carry button payloads, 2 carries a shortcut payload and 3 an
        // add-on payload. A payload of an unexpected class, or any other event type, is ignored.
        when (bo.eventType) {
            0, 1 -> {
                (bo.payload as? ButtonPayload)?.let {
                    sendButtonCommand(it.command)
                }
            }

            2 -> {
                (bo.payload as? ShortcutPayload)?.let {
                    sendShortcutCommand(it.command)
                }
            }

            3 -> {
                (bo.payload as? AddonPayload)?.let {
                    sendAddonCommand(it.command)
                }
            }

            else -> {}
        }
    }

    private fun sendAddonCommand(command: AddonCommand) {
        // Add-on commands go through the session object looked up by id rather than through the
        // template service; an unknown session id drops the command.
        mMessengerService?.getSessionById(command.sessionId)?.sendAddonCommand(command.addonName, command.addonParams)
    }

    private fun sendButtonCommand(command: ButtonCommand) {
        mTemplateService?.sendButtonCommand(
            command.sessionId,
            command.messageId,
            command.buttonId,
            command.buttonName,
            command.buttonValue,
            command.buttonType
        )
    }

    private fun sendShortcutCommand(command: ShortcutCommand) {
        mTemplateService?.sendShortcutCommand(
            command.sessionId,
            command.messageId,
            command.robotJid,
            command.actionId,
            command.flagRef.get(),
            command.timestamp,
            command.context,
            command.title,
            command.description
        )
    }
}
