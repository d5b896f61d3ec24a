package com.zoho.salesiqembed.android.tracking;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The visitor-tracking helpers.
 */
public final class UTSUtil {
    private UTSUtil() {
    }

    /**
     * A button of a dialog shown over the activity was pressed: the dialog is closed, and the
     * confirm button also closes the screen it was shown for.
     */
    public static void c(Activity activity, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.finish();
        }
    }
}
