/*
 * On cancel, cancels the dialog and finishes the stored RateAppActivity, so dismissing the dialog
 * also closes that activity.
 */
package app.actions;

import android.content.DialogInterface;

import com.urbanairship.actions.RateAppActivity;

public final class RateAppCancelListener implements DialogInterface.OnCancelListener {
    public final RateAppActivity activity;

    public RateAppCancelListener(RateAppActivity context) {
        this.activity = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.cancel();
        activity.finish();
    }
}
