// Stand-in for the Airship SDK's MediaView (com.urbanairship:urbanairship-automation, an AAR no
// registry here serves): the frame an in-app message shows its image or video in.
package com.urbanairship.iam.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
