/*
 * Compares the running platform's API level with fixed releases; each check is true on that
 * release and on every later one.
 */
package us.zoom.libtools.utils;

import android.os.Build;

/** The Android release the app runs on. */
public final class ZmOsUtils {
    private ZmOsUtils() {
    }

    /** Android 7 (API 24) or later. */
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Android 13 (API 33) or later. */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
