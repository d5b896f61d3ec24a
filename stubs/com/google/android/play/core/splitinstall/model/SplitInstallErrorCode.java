// Stand-in for Play's feature install (Play Core is not served by any registry reached here).
package com.google.android.play.core.splitinstall.model;

public final class SplitInstallErrorCode {
    public static final int NO_ERROR = 0;
    public static final int SESSION_NOT_FOUND = -4;
    public static final int NETWORK_ERROR = -6;

    private SplitInstallErrorCode() {
    }
}
