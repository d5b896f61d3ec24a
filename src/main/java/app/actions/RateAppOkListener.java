/*
 * Click handler that tries to open the store link and then closes the dialog and the activity.
 */
package app.actions;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import com.urbanairship.UALog;
import com.urbanairship.UAirship;
import com.urbanairship.actions.RateAppActivity;

public final class RateAppOkListener implements DialogInterface.OnClickListener {
    public final RateAppActivity activity;
    public final RateAppActivity context;

    public RateAppOkListener(RateAppActivity activity, RateAppActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The intent is built from context and two values taken from the UAirship instance, then
        // started from activity; if no activity can handle it, the error is logged. The dialog is
        // cancelled and activity is finished in both cases, but any other exception propagates and
        // skips both.
        RateAppActivity activity = this.activity;
        try {
            UAirship airship = UAirship.i();
            activity.startActivity(com.bumptech.glide.d_2.T(this.context, airship.q.c(), airship.e));
        } catch (ActivityNotFoundException e) {
            UALog.e(e, "No web browser available to handle request to open the store link.");
        }

        dialogInterface.cancel();
        activity.finish();
    }
}
