/*
 * Keeps one process-wide flag, read and written through static calls; it starts false, so captions
 * count as on until it is set.
 */
package us.zoom.proguard;

/** The meeting's captions. */
public final class CaptionHelper {
    private CaptionHelper() {
    }

    private static boolean disabled;

    /** Whether captions are turned off. */
    public static boolean isCaptionDisabled() {
        return disabled;
    }

    public static void setCaptionDisabled(boolean value) {
        disabled = value;
    }
}
