// Stand-in for Airship's modal in-app message activity (an AAR, not on a Maven class path): a
// tapped button of the message is reported as the result the message was closed with.
package com.urbanairship.iam.adapter.modal;

import android.app.Activity;
import android.view.View;

import app.inappmessage.info.ButtonInfo;

public class ModalActivity extends Activity {
    /** The button the message was closed with, once one is tapped. */
    public ButtonInfo resultButton;

    /** A tap on the message's button: the message is closed with that button as its result. */
    public void a(View view, ButtonInfo buttonInfo) {
        resultButton = buttonInfo;
        finish();
    }
}
