// Stand-in for y0.c, an obfuscated class of a bundled library: q logs a message followed by a
// number under a tag.
package y0;

import android.util.Log;

public final class c {
    private c() {
    }

    public static void q(int value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
