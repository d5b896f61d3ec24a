/*
 * Opens a URL with an ACTION_VIEW intent, trimmed first, and reports whether an activity took it.
 */
package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a link (a storage's sign-in or file address) in the browser. */
public final class ZmClipboardUtils {
    private ZmClipboardUtils() {
    }

    public static boolean openUrl(Context context, String url) {
        if (context == null || url == null || url.trim().isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        // Starting an activity from a context that isn't an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK or the platform throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return ZmIntentUtils.startActivity(context, intent);
    }
}
