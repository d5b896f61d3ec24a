// Stand-in for Airship Message Center's MessageListView (an AAR; shrunk member names): the list of
// messages; p is the listener it reports to, messageAdapter the adapter of its rows.
package com.urbanairship.messagecenter.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MessageListView extends FrameLayout {
    public Object p;
    public MessageListAdapter messageAdapter;

    public MessageListView(Context context) {
        super(context);
    }
}
