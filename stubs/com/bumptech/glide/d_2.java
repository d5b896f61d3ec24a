// Stand-in for com.bumptech.glide.d_2, an obfuscated class of helper functions shipped inside a
// library's AAR. Only the members the code calls are here; add others as they are needed.
package com.bumptech.glide;

import android.util.Log;

public class d_2 {
    protected d_2() {
    }

    /** Whether messages at level (android.util.Log's VERBOSE to ASSERT) are logged for tag. */
    public static boolean f0(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    /** The whole-number value under key in map, or null when it is missing or not a number. */
    public static Integer W(String key, java.util.Map map) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : null;
    }

    /** The intent that opens the app's page in the store: market://details?id=<the context's package>. */
    public static android.content.Intent T(android.content.Context context, int platform, Object configOptions) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + context.getPackageName()));
        return intent;
    }

    /** Logs a debug message under tag. */
    public static void d0(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs a warning with its throwable under tag. */
    public static void w0(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
