/*
 * Checks device support by asking the context for a system service. A null context and a missing
 * media-projection service both give false.
 */
package us.zoom.proguard;

import android.content.Context;

/** What the device can do for a meeting. */
public final class DeviceCapabilityUtils {
    private DeviceCapabilityUtils() {
    }

    /** Whether the device can share its screen: it has the screen capture (media projection) service. */
    public static boolean isShareScreenSupported(Context context) {
        return context != null && context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) != null;
    }
}
