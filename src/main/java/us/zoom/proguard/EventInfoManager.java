/*
 * Holds the current event ids in one eagerly made instance; setEvent replaces both together.
 */
package us.zoom.proguard;

/** The event (a webinar or conference session) the user is in, if any: its id and its chat's session id, empty outside one. */
public class EventInfoManager {
    private static final EventInfoManager instance = new EventInfoManager();
    private String eventId = "";
    private String eventSessionId = "";

    public static EventInfoManager getInstance() {
        return instance;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventSessionId() {
        return eventSessionId;
    }

    public void setEvent(String eventId, String eventSessionId) {
        // Null becomes empty, so the getters never return null and an empty id means no event.
        this.eventId = eventId == null ? "" : eventId;
        this.eventSessionId = eventSessionId == null ? "" : eventSessionId;
    }
}
