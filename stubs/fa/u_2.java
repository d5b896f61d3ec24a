// Stand-in for fa.u_2, an obfuscated class of helper functions shipped inside a library's AAR.
// Only the members the code calls are here; add others as they are needed.
package fa;

import android.util.Log;

public final class u_2 {
    private u_2() {
    }

    /** Logs a failure as an error under tag, with its stack trace. */
    public static void g(Throwable error, String tag, String message) {
        Log.e(tag, message, error);
    }
    /** Whether a is greater than b (n). */
    public static boolean n(int a, int b) {
        return a > b;
    }
}
