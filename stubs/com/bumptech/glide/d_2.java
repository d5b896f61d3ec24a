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
}
