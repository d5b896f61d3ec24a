/*
 * Carries one drafts change through the event bus as an immutable pair of what happened and which
 * chat, both fixed at construction.
 */
package com.belrozo.videobox.eventbus;

/**
 * An EventBus event of the drafts: the chat list and the scheduled-message list listen for it to
 * update themselves. sessionId names the chat whose draft changed ("" when none is named).
 */
public class ZMDraftEvent {

    public enum EventType {
        UPDATE_CHAT_LIST,
        REFRESH_SCHEDULE_LIST,
        UPDATED_SCHEDULE,
        OPEN_SCHEDULE_TAB,
        DELETE_SELECT,
        CANCEL_DELETE_SELECT,
        DELETE_SELECT_TO_PARENT,
        CANCEL_DELETE_SELECT_TO_PARENT
    }

    public final EventType type;
    public final String sessionId;

    public ZMDraftEvent(EventType type) {
        // Delegates to the two-argument form, so both constructors fill the same final fields;
        // only an explicit null passed there can leave sessionId null.
        this(type, "");
    }

    public ZMDraftEvent(EventType type, String sessionId) {
        this.type = type;
        this.sessionId = sessionId;
    }
}
