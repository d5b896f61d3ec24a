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

    /** A button of a dialog shown on its own was pressed: the dialog is closed, whichever it was. */
    public static void e(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Whether an opened chat waits for the trigger set on the visitor's interaction with the
     * widget: the setting "widget_interaction_trigger" is on.
     */
    public static boolean shouldWaitForWidgetInteractionTrigger() {
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("widget_interaction_trigger", "false"));
    }
}
