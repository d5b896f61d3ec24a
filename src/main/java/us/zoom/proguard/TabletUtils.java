/*
 * Answers whether the app shows its tablet layout by asking ZmDeviceUtils with the application
 * context, so no activity is needed.
 */
package us.zoom.proguard;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;

/** Whether the app runs in its tablet layout. */
public final class TabletUtils {
    private TabletUtils() {
    }

    public static boolean isTabletMode() {
        return ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext());
    }
}
