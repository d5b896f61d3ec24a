/*
 * A static holding area between callers that push compose content and the compose box that pulls
 * it later, plus an in-memory store of per-user JSON contexts and lookups of stored messages.
 * Every method that touches shared state is synchronized on the class, so pushes, the single take
 * and context reads never interleave. Pending text and cards build up until takePendingCompose
 * hands them out once and resets them. Contexts are kept per messenger in a weak map.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the chat service hands to the compose box (text to put there, cards to append), the chat
 * contexts that chat apps keep per user, and the messages they ask for.
 */
public class ChatComposeHelper {

    /** The text and cards waiting for the compose box, and whether it should show the keyboard. */
    public static class PendingCompose {
        public final String text;
        public final boolean showKeyboard;
        public final List<byte[]> cards;

        PendingCompose(String text, boolean showKeyboard, List<byte[]> cards) {
            this.text = text;
            this.showKeyboard = showKeyboard;
            this.cards = cards;
        }
    }

    private static String pendingText;
    private static boolean pendingShowKeyboard;
    private static final List<byte[]> pendingCards = new ArrayList<>();

    // Per messenger: user id -> context name -> the context's JSON object
    private static final Map<MessengerInstance, Map<String, Map<String, JSONObject>>> contexts = new WeakHashMap<>();

    public static synchronized void composeText(boolean showKeyboard, String text) {
        // A later call replaces earlier text and its keyboard flag instead of adding to them,
        // whereas cards pile up.
        pendingText = text;
        pendingShowKeyboard = showKeyboard;
    }

    public static synchronized void appendCardToCompose(byte[] data) {
        if (data != null && data.length > 0) {
            // The bytes are cloned, so a caller that reuses its buffer cannot change a queued
            // card; null and empty arrays are dropped.
            pendingCards.add(data.clone());
        }
    }

    /** Hands the waiting text and cards to the compose box once; null when nothing waits. */
    public static synchronized PendingCompose takePendingCompose() {
        // Only text or cards count as waiting: a keyboard request alone, with null text and no
        // cards, gives null and is kept for the next take.
        if (pendingText == null && pendingCards.isEmpty()) {
            return null;
        }
        // The cards are copied before the list is cleared, so the returned object keeps them.
        PendingCompose compose = new PendingCompose(pendingText, pendingShowKeyboard, new ArrayList<>(pendingCards));
        pendingText = null;
        pendingShowKeyboard = false;
        pendingCards.clear();
        return compose;
    }

    /** Keeps value, a JSON object, as the user's context of that name; an unreadable value is refused. */
    public static synchronized void setChatContext(MessengerInstance inst, String userId, String contextName, String value) {
        if (inst == null || userId == null || contextName == null || value == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(value);
        } catch (JSONException e) {
            // A value that is not a JSON object is reported, and any earlier context of that name
            // stays unchanged.
            ErrorReporter.report(e);
            return;
        }
        // The nested maps are made on first use for each messenger and user; for example, storing
        // {"a":1} as user u's context ctx and then reading key a from it gives "1".
        Map<String, Map<String, JSONObject>> users = contexts.get(inst);
        if (users == null) {
            users = new HashMap<>();
            contexts.put(inst, users);
        }
        Map<String, JSONObject> named = users.get(userId);
        if (named == null) {
            named = new HashMap<>();
            users.put(userId, named);
        }
        named.put(contextName, json);
    }

    /** The key's value in the user's context of that name (the whole context for an empty key); "" when absent. */
    public static synchronized String getChatContext(MessengerInstance inst, String userId, String contextName, String key) {
        // setChatContext refuses null ids, so a null userId or contextName finds nothing here and
        // the result is "".
        Map<String, Map<String, JSONObject>> users = inst == null ? null : contexts.get(inst);
        Map<String, JSONObject> named = users == null ? null : users.get(userId);
        JSONObject json = named == null ? null : named.get(contextName);
        if (json == null) {
            return "";
        }
        if (key == null || key.isEmpty()) {
            return json.toString();
        }
        // A key whose value is JSON null gives "null", because opt returns JSONObject.NULL, whose
        // string form is null.
        return json.has(key) ? String.valueOf(json.opt(key)) : "";
    }

    /** The text of the message that msgContext's messageId names in appContext's session; "" when unknown. */
    public static String getChatMessage(MessengerInstance inst, String appContext, String msgContext) {
        ZoomMessage message = findMessage(inst, appContext, msgContext);
        return message == null || message.getBody() == null ? "" : message.getBody();
    }

    /** The kind of that message (its native message type); "" when unknown. */
    public static String getChatMessageType(MessengerInstance inst, String appContext, String msgContext) {
        ZoomMessage message = findMessage(inst, appContext, msgContext);
        return message == null ? "" : String.valueOf(message.getMessageType());
    }

    private static ZoomMessage findMessage(MessengerInstance inst, String appContext, String msgContext) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        if (messenger == null || appContext == null || msgContext == null) {
            return null;
        }
        try {
            // appContext and msgContext are JSON objects carrying sessionId and messageId; a
            // missing field gives "" from optString, and that empty id is passed on to the lookup.
            ZoomChatSession session = messenger.getSessionById(new JSONObject(appContext).optString("sessionId"));
            return session == null ? null : session.getMessageById(new JSONObject(msgContext).optString("messageId"));
        } catch (JSONException e) {
            return null;
        }
    }
}
