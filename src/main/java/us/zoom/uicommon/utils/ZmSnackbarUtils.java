/*
 * Builds a long-duration Snackbar for the given view and text; nothing appears until the caller
 * calls show().
 */
package us.zoom.uicommon.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** The app's snackbars: a message over the page, for a long while. */
public class ZmSnackbarUtils {

    public static Snackbar makeSnackbar(View view, CharSequence text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }
}
