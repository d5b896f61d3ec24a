// Stand-in for the Facebook SDK's ToolTipPopup (an AAR): the tooltip of the login button. b is the
// shrunk click handler of its bubble, which dismisses it.
package com.facebook.login.widget;

import android.view.View;

public class ToolTipPopup {
    public boolean showing = true;

    public static void b(ToolTipPopup popup, View view) {
        popup.showing = false;
    }
}
