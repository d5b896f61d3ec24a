/*
 * Puts text on the system clipboard as plain text and reports whether it could.
 */
package us.zoom.libtools.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Copies text to the clipboard. */
public final class ZmMimeTypeUtils {
    private ZmMimeTypeUtils() {
    }

    /** Whether the text was copied: nothing is copied without a context or text. */
    public static boolean copyText(Context context, CharSequence text) {
        // Empty text counts as nothing to copy: it returns false and leaves the clipboard as it
        // was.
        if (context == null || text == null || text.length() == 0) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        // The new clip replaces whatever clip was on the clipboard before.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        return true;
    }
}
