/*
 * Dialog click listener that dispatches by `variant`. Variant 0 clears a `ChatFragment`'s
 * `callActive` flag. Variants 1, 2 and any other value forward the target, dialog and button index
 * to a static handler chosen for that variant.
 */
package app.chat.ui3;

import android.app.Activity;
import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int variant;
    /**
     * Its runtime type must match `variant`, since each branch casts it unchecked and a mismatch
     * throws `ClassCastException`.
     */
    public final Object target;

    public DialogClickDispatcher(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                ((ChatFragment) this.target).callActive = false;
                // Only the flag is cleared, whichever button was pressed; the dialog and button
                // index are not used.
                return;
            case 1:
                DeviceAuthDialog.O6((DeviceAuthDialog) this.target, dialogInterface, i);
                return;
            case 2:
                LoginButton.LoginClickListener.a((LoginManager) this.target, dialogInterface, i);
                return;
            default:
                UTSUtil.c((Activity) this.target, dialogInterface, i);
                return;
        }
    }
}
