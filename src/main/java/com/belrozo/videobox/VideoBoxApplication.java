package com.belrozo.videobox;

import android.content.Context;

import us.zoom.libtools.ZmBaseApplication;

/** The meeting module's application: its context for code outside any screen. */
public final class VideoBoxApplication {
    private VideoBoxApplication() {
    }

    /** The running application; it must have started. */
    public static Context getNonNullInstance() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            throw new IllegalStateException("The application has not started");
        }
        return context;
    }
}
