/*
 * Records chat app commands as colon-joined strings and hands out a fresh random webhook callback
 * id for each one. Both send methods refuse a null or empty session id, returning null and
 * recording nothing. Otherwise they record the command and replace the callback id, so only the
 * latest send's id is held until clearWebhookCallbackID. Every public method synchronizes on the
 * instance.
 */
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The native layer's service of chat apps' message templates: it sends a card's button or a
 * shortcut to the chat app's webhook (each send recorded, with the webhook callback id it opens
 * until cleared).
 */
public class ZoomMessageTemplate {

    private final List<String> sentCommands = new ArrayList<>();
    private String webhookCallbackID;

    /** Sends the press of a card's button; the webhook callback id, or null without a session. */
    public synchronized String sendButtonCommand(String sessionId, String messageId, String buttonId,
                                                 String buttonName, String buttonValue, int buttonType) {
        if (sessionId == null || sessionId.isEmpty()) {
            return null;
        }
        // Null arguments appear as the text null, e.g. "button:s1:m1:b1:OK:null:0".
        sentCommands.add("button:" + sessionId + ":" + messageId + ":" + buttonId + ":" + buttonName + ":"
                + buttonValue + ":" + buttonType);
        return open();
    }

    /** Sends a chat app's shortcut used in a message or the compose box; the webhook callback id, or null without a session. */
    public synchronized String sendShortcutCommand(String sessionId, String messageId, String robotJid, String actionId,
                                                   ZMsgProtos.ShortcutParam.ShortcutActionType actionType, long timestamp,
                                                   String context, String title, String description) {
        if (sessionId == null || sessionId.isEmpty()) {
            return null;
        }
        sentCommands.add("shortcut:" + sessionId + ":" + messageId + ":" + robotJid + ":" + actionId + ":"
                + actionType + ":" + timestamp + ":" + context + ":" + title + ":" + description);
        return open();
    }

    private String open() {
        // Called only from the synchronized send methods, so it runs under the instance lock. Any
        // earlier id is overwritten, not kept.
        webhookCallbackID = UUID.randomUUID().toString();
        return webhookCallbackID;
    }

    /** The callback id of the last command sent, until the webview that waits for it closes. */
    public synchronized String getWebhookCallbackID() {
        return webhookCallbackID;
    }

    public synchronized void clearWebhookCallbackID() {
        webhookCallbackID = null;
    }

    public synchronized List<String> getSentCommands() {
        // Returns a copy, so callers cannot change the record.
        return new ArrayList<>(sentCommands);
    }
}
