/*
 * Looks up the platform's status bar dimension by name at run time.
 */
package us.zoom.proguard;

import android.content.Context;

/** The status bar's height, as the system's resources give it. */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means not found, which gives a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
