package network;

import listeners.PexListener;

/** Follows whether the app's socket connection is up, from the status its connection reports. */
public final class ConnectivityChecker {
    private static volatile int lastStatus = 2;

    public static final PexListener listener = status -> lastStatus = status;

    private ConnectivityChecker() {
    }

    public static boolean isConnected() {
        return lastStatus == 4;
    }
}
