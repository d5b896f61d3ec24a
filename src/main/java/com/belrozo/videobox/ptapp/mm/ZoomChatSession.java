package com.belrozo.videobox.ptapp.mm;

/** A chat session of the native messenger: with a group, or with one contact. */
public class ZoomChatSession {
    private final String sessionId;
    private final ZoomGroup sessionGroup;
    private final ZoomBuddy sessionBuddy;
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
}
