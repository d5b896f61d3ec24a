/*
 * A single process-wide flag for whether webinar chat is off for attendees; it starts false and
 * changes only through the setter.
 */
package us.zoom.proguard;

/** A webinar's chat. */
public final class WebinarChatHelper {
    private WebinarChatHelper() {
    }

    private static boolean disabled;

    /** Whether the host turned the chat off for attendees. */
    public static boolean isChatDisabled() {
        return disabled;
    }

    public static void setChatDisabled(boolean value) {
        disabled = value;
    }
}
