/*
 * Models the commands that a chat app's UI sends. A CommandEvent pairs an integer event type with
 * a payload bounded by the sealed CommandPayload, and each of its three subclasses wraps one
 * command record. OpenWebviewCallback is the receiving side and takes any such event through
 * onEvent.
 */
package us.zoom.proguard

import com.belrozo.videobox.repository.bos.webhook.ShortcutActionType

/**
 * A command a chat app's card or webview sends: its event type (0 and 1 a button, 2 a shortcut,
 * 3 an add-on) and the payload that carries the command.
 */
class CommandEvent<T : CommandPayload>(val eventType: Int, val payload: T)

/** What a command event carries. */
sealed class CommandPayload

class ButtonPayload(val command: ButtonCommand) : CommandPayload()

class ShortcutPayload(val command: ShortcutCommand) : CommandPayload()

class AddonPayload(val command: AddonCommand) : CommandPayload()

/** The press of a card's button in a chat's message. */
class ButtonCommand(
    val sessionId: String,
    val messageId: String,
    val buttonId: String,
    val buttonName: String,
    val buttonValue: String,
    val buttonType: Int
)

/** A chat app's shortcut used in a message or the compose box, with what it was used on. */
class ShortcutCommand(
    val sessionId: String,
    val messageId: String,
    val robotJid: String,
    val actionId: String,
    val flagRef: ShortcutActionType,
    val timestamp: Long,
    val context: String?,
    val title: String?,
    val description: String?
)

/** An add-on's command in a chat: the add-on and its parameters. */
class AddonCommand(val sessionId: String, val addonName: String, val addonParams: String?)

/** What a chat app's webview asks of the messenger. */
interface OpenWebviewCallback {
    /**
     * The return type is String?, so a caller must handle the case where no action matches the
     * jid, id and type given.
     */
    fun getChatAppShortcutAction(robotJid: String, actionId: String, actionType: Int): String?
    fun clearWebhookCallback()
    /**
     * The out projection accepts an event with any payload subclass, e.g. a
     * CommandEvent<ButtonPayload>.
     */
    fun onEvent(bo: CommandEvent<out CommandPayload>)
}
