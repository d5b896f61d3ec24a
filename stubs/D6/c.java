// Stand-in for D6.c, an obfuscated class of the Lottie library: its logger, b writing a warning.
package D6;

import android.util.Log;

public final class c {
    private c() {
    }

    public static void b(String message) {
        // Every call writes a warning here, while Lottie's own logcat logger writes each distinct
        // message only once.
        Log.w("LOTTIE", message);
    }
}
