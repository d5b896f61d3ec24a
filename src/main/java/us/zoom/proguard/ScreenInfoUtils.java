/*
 * Gives the screen's size for either orientation by swapping the display's long and short sides.
 */
package us.zoom.proguard;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in a given orientation. */
public class ScreenInfoUtils {

    /** The width and height the screen has when held landscape (isLand) or portrait. */
    public static DisplayUtils.ScreenSize getScreenSize(Context context, boolean isLand) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Max and min make the result independent of the current rotation; a 1080 by 2400 display
        // gives 2400 by 1080 when isLand.
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return isLand ? new DisplayUtils.ScreenSize(longSide, shortSide) : new DisplayUtils.ScreenSize(shortSide, longSide);
    }
}
