/*
 * Tells whether the caller runs on the main thread by comparing its Looper with the main Looper; a
 * thread without a Looper gets false.
 */
package us.zoom.proguard;

import android.os.Looper;

public class ThreadUtils {
    /** Whether the calling thread is the app's main (UI) thread. */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
