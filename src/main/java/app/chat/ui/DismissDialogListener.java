/*
 * Dialog button listener whose effect is fixed by the action code given at construction; the
 * clicked button index is used only after the switch.
 */
package app.chat.ui;

import android.content.DialogInterface;

import com.zoho.salesiqembed.android.tracking.UTSUtil;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogListener(int i) {
        this.action = i;
    }

    private final void dismissDialog(DialogInterface dialog, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Codes 0 to 2 dismiss and 3 leaves the dialog open. Code 4 cancels, which also fires any
        // cancel listener. Any other code, such as 7, falls through to the UTSUtil.e call with the
        // dialog and button index.
        switch (action) {
            case 0: {
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            case 2: {
                dialog.dismiss();
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                dialog.cancel();
                return;
            }
        }
        UTSUtil.e(dialog, i);
    }
}
