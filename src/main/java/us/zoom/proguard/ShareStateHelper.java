/*
 * Keeps one static flag, false until setSharing changes it, shared by every caller in the process.
 */
package us.zoom.proguard;

/** Whether the user is sharing the screen in the meeting. */
public final class ShareStateHelper {
    private ShareStateHelper() {
    }

    private static boolean sharing;

    /** Whether the user shares now. */
    public static boolean isSharing() {
        return sharing;
    }

    public static void setSharing(boolean value) {
        sharing = value;
    }
}
