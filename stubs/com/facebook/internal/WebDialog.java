// Stand-in for the Facebook SDK's WebDialog (an AAR): a plain dialog; b(dialog, cancelled) is its
// hook for a cancelled dialog, which closes it.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class WebDialog extends Dialog {
    public WebDialog(Context context) {
        super(context);
    }

    public static void b(WebDialog dialog, DialogInterface cancelled) {
        dialog.dismiss();
    }

    /** The dialog's close button: the dialog is cancelled (the SDK's shrunk click handler). */
    public static void c(WebDialog dialog, android.view.View view) {
        dialog.cancel();
    }
}
