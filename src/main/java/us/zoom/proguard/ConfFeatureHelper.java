/*
 * Holds meeting feature flags as private static booleans, each behind its own getter and setter.
 * The private constructor prevents instances, so every caller in the process shares one value per
 * flag, and that value stays false until its setter runs.
 */
package us.zoom.proguard;

/** What the meeting's features allow. */
public final class ConfFeatureHelper {
    private ConfFeatureHelper() {
    }

    /**
     * Read only by isQASupported and written only by setQASupported; the other three flags follow
     * the same pattern.
     */
    private static boolean qa;

    /** Whether Q&A is supported. */
    public static boolean isQASupported() {
        return qa;
    }

    public static void setQASupported(boolean value) {
        qa = value;
    }

    private static boolean attendee;

    /** Whether the user is an attendee (of a webinar). */
    public static boolean isAttendeeMode() {
        return attendee;
    }

    public static void setAttendeeMode(boolean value) {
        attendee = value;
    }

    private static boolean ltRestricted;

    /** Whether live transcription is kept from the user. */
    public static boolean isLiveTranscriptRestricted() {
        return ltRestricted;
    }

    public static void setLiveTranscriptRestricted(boolean value) {
        ltRestricted = value;
    }

    private static boolean trRestricted;

    /** Whether the transcript is restricted to its viewer. */
    public static boolean isTranscriptRestricted() {
        return trRestricted;
    }

    public static void setTranscriptRestricted(boolean value) {
        trRestricted = value;
    }
}
