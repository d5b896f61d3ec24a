// Stand-in for Play's feature install (Play Core is not served by any registry reached here).
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallManagerFactory {
    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        return new StandInSplitInstallManager(context.getApplicationContext());
    }
}
