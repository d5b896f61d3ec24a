/*
 * Holds four process-wide flags about a meeting watched as a stream: zrc, whether the meeting is a
 * stream, whether the stream shows, and whether the user only watches. Each flag is a plain static
 * field with its own getter and setter. All four start false and change only through their
 * setters, and nothing ties one flag to another, so callers keep them consistent.
 */
package us.zoom.proguard;

/** A meeting watched as a stream. */
public final class StreamConfHelper {
    private StreamConfHelper() {
    }

    private static boolean zrc;

    /** Whether room controls (managing devices) may be used. */
    public static boolean isZrcEnabled() {
        return zrc;
    }

    public static void setZrcEnabled(boolean value) {
        zrc = value;
    }

    private static boolean stream;

    /** Whether the meeting is a stream. */
    public static boolean isStreamConf() {
        return stream;
    }

    public static void setStreamConf(boolean value) {
        stream = value;
    }

    private static boolean visible;

    /** Whether the stream shows. */
    public static boolean isStreamVisible() {
        return visible;
    }

    public static void setStreamVisible(boolean value) {
        visible = value;
    }

    private static boolean only;

    /** Whether the user only watches the stream. */
    public static boolean isStreamOnly() {
        return only;
    }

    public static void setStreamOnly(boolean value) {
        only = value;
    }
}
