/*
 * Hides the soft keyboard through the system input method service, using the window that a given
 * view belongs to.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The soft keyboard. */
public class KeyboardUtils {

    /** Closes the soft keyboard opened for the view's window; nothing without a context or view. */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The service may be missing, so a null manager ends the call quietly, as a null context
        // or view does.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
