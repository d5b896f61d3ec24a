/*
 * Keeps the follow flag in one static field, false until set, and derives the share state from two
 * other helpers on every call.
 */
package us.zoom.proguard;

/** The scene's share state: whether the user follows the presenter's view, and whether a share is on. */
public final class SceneStateHelper {
    private SceneStateHelper() {
    }

    /**
     * Static, so there is one flag for the whole process.
     */
    private static boolean followMode;

    public static boolean isInFollowMode() {
        return followMode;
    }

    public static void setInFollowMode(boolean follow) {
        followMode = follow;
    }

    /** Whether the user shares or the meeting shows someone's share. */
    public static boolean isInShareState() {
        return ShareStateHelper.isSharing() || ConfStatusHelper.hasAnyShare();
    }
}
