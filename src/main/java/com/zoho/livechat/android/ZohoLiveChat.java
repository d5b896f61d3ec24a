/*
 * Gives lazy shared access to one ApplicationManager, built under the class lock from the
 * application the init provider holds in a static field.
 */
package com.zoho.livechat.android;

import android.app.Application;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import manager.ApplicationManager;

/** The chat widget's entry points. */
public class ZohoLiveChat {
    private static ApplicationManager applicationManager;

    /**
     * The widget's application manager, made on first call once the application is known; null
     * before then.
     */
    public static synchronized ApplicationManager getApplicationManager() {
        if (applicationManager == null) {
            Application application = MobilistenInitProvider.application;
            // Until that application is set, nothing is cached and null comes back; a later call
            // tries again.
            if (application != null) {
                applicationManager = new ApplicationManager(application);
            }
        }
        return applicationManager;
    }
}
