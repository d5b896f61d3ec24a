// Stand-in for J3.a_2, an obfuscated class of the Media3 player: its log, t writing an error with
// its throwable.
package J3;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void t(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
