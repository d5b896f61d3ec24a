// Stand-in for y0.c, an obfuscated class of a bundled library: q logs a message followed by a
// number under a tag; p remembers a Compose node's composite key hash and sets it on the node.
package y0;

import android.util.Log;

public final class c {
    private c() {
    }

    public static void q(int value, String message, String tag) {
        Log.d(tag, message + value);
    }

    /** Remembers hash and applies it to the node being built through setter (a node's key hash). */
    public static void p(int hash, h1.r_2 composer, int value, kotlin.jvm.functions.Function2<?, ?, ?> setter) {
        composer.m0(hash);
        composer.apply(value, setter);
    }
}
