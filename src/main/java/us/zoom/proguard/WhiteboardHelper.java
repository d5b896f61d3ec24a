/*
 * Two independent static flags: whether whiteboards may be used and whether one is shared now.
 * Both start false and neither setter checks the other, so callers keep them consistent.
 */
package us.zoom.proguard;

/** The meeting's whiteboard: whether it may be used, and whether one is being shared. */
public final class WhiteboardHelper {
    private WhiteboardHelper() {
    }

    private static boolean sharing;

    /** Whether a whiteboard is shared now. */
    public static boolean isWhiteboardSharing() {
        return sharing;
    }

    public static void setWhiteboardSharing(boolean value) {
        sharing = value;
    }

    private static boolean enabled;

    /** Whether the account may use whiteboards. */
    public static boolean isWhiteboardEnabled() {
        return enabled;
    }

    public static void setWhiteboardEnabled(boolean value) {
        enabled = value;
    }
}
