/*
 * A chat session with either a group or one contact, never both: each constructor sets one and
 * leaves the other null, and isGroup tests the group. Messages are kept in a LinkedHashMap keyed
 * by message id, so a lookup by id is direct and iteration follows the order in which messages
 * were first added. Star marks, download requests and add-on commands are kept separately. Star
 * and download calls accept only ids of messages the session holds. The message map is not
 * synchronized, while the request and command lists lock on themselves.
 */
package com.belrozo.videobox.ptapp.mm;

/** A chat session of the native messenger: with a group, or with one contact. */
public class ZoomChatSession {
    private final String sessionId;
    private final ZoomGroup sessionGroup;
    private final ZoomBuddy sessionBuddy;
    /**
     * Adding a message whose id is already held replaces it but keeps its original place in the
     * order.
     */
    private final java.util.Map<String, ZoomMessage> messages = new java.util.LinkedHashMap<>();

    /** A group session. */
    public ZoomChatSession(String sessionId, ZoomGroup group) {
        this.sessionId = sessionId;
        this.sessionGroup = group;
        this.sessionBuddy = null;
    }

    /** A session with one contact. */
    public ZoomChatSession(String sessionId, ZoomBuddy buddy) {
        this.sessionId = sessionId;
        this.sessionGroup = null;
        this.sessionBuddy = buddy;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isGroup() {
        return sessionGroup != null;
    }

    public ZoomGroup getSessionGroup() {
        return sessionGroup;
    }

    public ZoomBuddy getSessionBuddy() {
        return sessionBuddy;
    }

    public void addMessage(ZoomMessage message) {
        messages.put(message.getMessageID(), message);
    }

    public ZoomMessage getMessageById(String messageId) {
        return messages.get(messageId);
    }

    /** The message that came last, or null in an empty session. */
    public ZoomMessage getLastMessage() {
        // Walks the whole map to reach its last entry, so the cost grows with the number of
        // messages.
        ZoomMessage last = null;
        for (ZoomMessage message : messages.values()) {
            last = message;
        }
        return last;
    }

    /** Removes the message; whether the session held it. */
    public boolean deleteMessage(String messageId) {
        // A null id returns false without touching the map.
        return messageId != null && messages.remove(messageId) != null;
    }

    /**
     * Star marks and recorded download requests stay in place.
     */
    public void clearAllMessages() {
        messages.clear();
    }
    private final java.util.List<String> downloadRequests = new java.util.ArrayList<>();

    /** The session's messages, in the order they came. */
    public java.util.List<ZoomMessage> getAllMessages() {
        return new java.util.ArrayList<>(messages.values());
    }

    /** Starts the downloads the user's settings want for the message's files (recorded until done). */
    public boolean checkAutoDownloadForMessage(String messageId) {
        return request("auto:" + messageId, messageId);
    }

    /** Downloads the previews of the message's attachments (recorded until done). */
    public boolean downloadPreviewAttachmentForMessage(String messageId) {
        return request("preview:" + messageId, messageId);
    }

    /** The downloads asked for, as "auto:" or "preview:" and the message id. */
    public java.util.List<String> getDownloadRequests() {
        synchronized (downloadRequests) {
            return new java.util.ArrayList<>(downloadRequests);
        }
    }

    private boolean request(String key, String messageId) {
        // Only ids of messages held now are accepted. After deleteMessage("m1"),
        // checkAutoDownloadForMessage("m1") returns false and records nothing.
        if (messageId == null || !messages.containsKey(messageId)) {
            return false;
        }
        synchronized (downloadRequests) {
            // Duplicates are kept: requesting the same message twice adds two entries.
            downloadRequests.add(key);
        }
        return true;
    }
    /**
     * A concurrent set, so the star calls need no lock.
     */
    private final java.util.Set<String> starredMessages = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The message the server took at svrTime (ms); the nearest one before it when not exact. */
    public ZoomMessage getMessageByServerTime(long svrTime, boolean exact) {
        ZoomMessage best = null;
        for (ZoomMessage m : messages.values()) {
            // An exact time match returns at once, even when exact is false.
            if (m.getServerSideTime() == svrTime) {
                return m;
            }
            // Keeps the latest message strictly before svrTime. With messages at 100 and 200 and
            // svrTime 150, exact false gives the one at 100, while exact true gives null.
            if (!exact && m.getServerSideTime() < svrTime && (best == null || m.getServerSideTime() > best.getServerSideTime())) {
                best = m;
            }
        }
        return best;
    }

    /** The message whose id (its XMPP guid) is given. */
    public ZoomMessage getMessageByXMPPGuid(String guid) {
        return guid == null ? null : messages.get(guid);
    }

    public boolean starMessage(String messageId) {
        // Starring needs the message to be present, and starring it a second time returns false.
        // The mark survives deleting the message and stays until discardStarMessageForStarred
        // removes it.
        return messageId != null && messages.containsKey(messageId) && starredMessages.add(messageId);
    }

    public boolean discardStarMessageForStarred(String messageId) {
        // Works on any starred id, whether or not the message is still held.
        return messageId != null && starredMessages.remove(messageId);
    }

    public boolean isStarMessage(String messageId) {
        return messageId != null && starredMessages.contains(messageId);
    }
    private final java.util.List<String> addonCommands = new java.util.ArrayList<>();

    /** Sends an add-on's command to the chat (recorded until the server takes it). */
    public boolean sendAddonCommand(String addonName, String addonParams) {
        if (addonName == null || addonName.isEmpty()) {
            return false;
        }
        synchronized (addonCommands) {
            // Stored as name and params joined by a colon, with null params as empty text; e.g. a
            // null param for "poll" gives "poll:".
            addonCommands.add(addonName + ":" + (addonParams == null ? "" : addonParams));
        }
        return true;
    }

    public java.util.List<String> getAddonCommands() {
        synchronized (addonCommands) {
            return new java.util.ArrayList<>(addonCommands);
        }
    }
}
