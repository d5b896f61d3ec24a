/*
 * Keeps one ContextWrapper around the current app context and rebuilds it when that context
 * changes; it answers whether the conf process runs by asking ZmPTApp's conf app.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.ContextWrapper;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.libtools.ZmBaseApplication;

/** The meeting module's application: its context for code outside any screen, and whether the meeting process runs. */
public final class VideoBoxApplication extends ContextWrapper {
    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static VideoBoxApplication instance;

    private VideoBoxApplication(Context base) {
        super(base);
    }

    /** The application, or null before it has started. */
    public static synchronized VideoBoxApplication getInstance() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return null;
        }
        // Compared by identity: the first call, or an app context different from the wrapped one,
        // builds a new wrapper; otherwise the cached one is returned.
        if (instance == null || instance.getBaseContext() != context) {
            instance = new VideoBoxApplication(context);
        }
        return instance;
    }

    /** The running application; it must have started. */
    public static VideoBoxApplication getNonNullInstance() {
        VideoBoxApplication app = getInstance();
        if (app == null) {
            throw new IllegalStateException("The application has not started");
        }
        return app;
    }

    /** Whether the meeting (conf) process runs. */
    public boolean isConfProcessRunning() {
        return ZmPTApp.getInstance().getConfApp().isConfProcessRunning();
    }
}
