// Stand-in for Play's feature install (Play Core is not served by any registry reached here).
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallHelper {
    private SplitInstallHelper() {
    }

    /**
     * Play reloads the app's split info here. The stand-in installs no split APK (a module's code
     * is in the one class path), so there is nothing to reload; only the context is checked.
     */
    public static void updateAppInfo(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
    }
}
