// Stand-in for com.bumptech.glide.c, an obfuscated class of helper functions shipped inside a
// library's AAR: K logs the message the function gives (made only when verbose logging is on).
package com.bumptech.glide;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class c {
    private c() {
    }

    /** dp converted to pixels for the context's display. */
    public static float r(float dp, android.content.Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void K(Object subject, Function0 message) {
        if (Log.isLoggable("UALib", Log.VERBOSE)) {
            Log.v("UALib", String.valueOf(message.invoke()));
        }
    }
}
