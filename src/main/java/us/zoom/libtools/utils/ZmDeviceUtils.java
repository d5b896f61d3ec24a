/*
 * Classifies the device from the screen configuration and the package manager. The tablet test
 * falls back to the system's configuration when no context is given, while the TV test needs a
 * context.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

/** Tells tablets, phones and TVs apart from the configuration. */
public class ZmDeviceUtils {

    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    /** A device whose smallest screen side is at least 600dp. */
    public static boolean isTabletNew(Context context) {
        Configuration configuration = context == null
                ? Resources.getSystem().getConfiguration()
                : context.getResources().getConfiguration();
        // A phone whose smallestScreenWidthDp is 411 is not a tablet, while one at 600 or 800 is;
        // the value follows the current configuration.
        return configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    /** The same test on the system's configuration. */
    public static boolean isTabletNew() {
        return isTabletNew(null);
    }

    public static boolean isTablet(Context context) {
        return isTabletNew(context);
    }

    public static boolean isTV(Context context) {
        // False without a context, so isTabletOrTV(null) decides on screen size alone.
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static boolean isTabletOrTV(Context context) {
        return isTabletNew(context) || isTV(context);
    }
}
