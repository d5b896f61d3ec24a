// Stand-in for Play services' CastContext (an AAR): the one cast context of an application. Play
// services' cast engine is not here, so the context only holds the application it was made for.
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class CastContext {
    private static CastContext shared;

    public final Context context;

    private CastContext(Context context) {
        this.context = context;
    }

    /**
     * Unlike Play services, no check for the main thread is made.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (shared == null) {
            Context app = context.getApplicationContext();
            shared = new CastContext(app == null ? context : app);
        }
        return shared;
    }
}
