/*
 * Delegates to ZmClipboardUtils.openUrl, so a null or blank link returns false and nothing opens.
 */
package us.zoom.proguard;

import android.content.Context;

/** Opens a whiteboard by its link. */
public final class ZmWhiteboardUtils {
    private ZmWhiteboardUtils() {
    }

    public static boolean openWhiteboard(Context context, String link) {
        return ZmClipboardUtils.openUrl(context, link);
    }
}
