// Stand-in for the Facebook SDK's DeviceAuthDialog (an AAR): the dialog of a device sign-in. A
// sign-in service gets only a plain stand-in: O6(dialog, dialogInterface, which) is the hook for a
// button of its confirmation dialog, which closes that dialog and ends the sign-in as cancelled.
package com.facebook.login;

import android.content.DialogInterface;

public class DeviceAuthDialog {
    public boolean cancelled;

    public static void O6(DeviceAuthDialog dialog, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        dialog.cancelled = true;
    }

    /** The dialog's cancel button: the sign-in ends as cancelled. */
    public static void N6(DeviceAuthDialog dialog, android.view.View view) {
        dialog.cancelled = true;
    }
}
