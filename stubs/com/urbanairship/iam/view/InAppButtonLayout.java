// Stand-in for Airship's in-app message button row (an AAR, not on a Maven class path): a row of
// buttons that tells its listener J which button was tapped.
package com.urbanairship.iam.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.inappmessage.info.ButtonInfo;

public class InAppButtonLayout extends LinearLayout {
    /** Told of a tapped button. */
    public interface ButtonClickListener {
        void a(View view, ButtonInfo buttonInfo);
    }

    /** The listener of the row's buttons; none until one is set. */
    public ButtonClickListener J;

    public InAppButtonLayout(Context context) {
        super(context);
    }
}
