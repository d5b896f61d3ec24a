/*
 * Holds one process-wide flag in a static field; it starts false and keeps its value until set
 * again.
 */
package us.zoom.proguard;

/** Whether the user shares this device's screen, which the main scene shows in its own mode. */
public final class ShareSceneHelper {
    private ShareSceneHelper() {
    }

    private static boolean mobileShareMode;

    public static boolean isMobileShareMode() {
        return mobileShareMode;
    }

    public static void setMobileShareMode(boolean mode) {
        mobileShareMode = mode;
    }
}
