// Stand-in for Airship Message Center's MessageView (an AAR; shrunk member names): the view of one
// message; B is the listener it reports to.
package com.urbanairship.messagecenter.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MessageView extends FrameLayout {
    public Object B;

    public MessageView(Context context) {
        super(context);
    }
}
