/*
 * Answers one screen-size question from the current configuration.
 */
package us.zoom.proguard;

import android.content.Context;

/** Facts about the screen. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Whether the screen is large (its smallest width at least 600dp), where lists show more at once. */
    public static boolean isLargeMode(Context context) {
        // A null context counts as not large, and the smallest width ignores rotation.
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
