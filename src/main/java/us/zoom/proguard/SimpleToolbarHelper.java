/*
 * A static on-off flag shared across the process, false until setSimpleModeEnabled turns it on.
 */
package us.zoom.proguard;

/** Whether the meeting shows the simple toolbar (for attendees of a webinar). */
public final class SimpleToolbarHelper {
    private SimpleToolbarHelper() {
    }

    private static boolean simple;

    /** Whether the simple toolbar is on. */
    public static boolean isSimpleModeEnabled() {
        return simple;
    }

    public static void setSimpleModeEnabled(boolean value) {
        simple = value;
    }
}
