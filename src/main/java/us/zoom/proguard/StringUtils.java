/*
 * Null-tolerant string tests in two families: the isEmpty-based ones treat null and empty alike,
 * while the TextUtils-based ones tell null from empty.
 */
package us.zoom.proguard;

import android.text.TextUtils;

/** Null-safe string tests of the meeting module. */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmptyOrNull(CharSequence s) {
        return isEmpty(s);
    }

    /** Two strings are the same when both are null or empty, or when their characters are equal. */
    public static boolean isSameString(String a, String b) {
        // Null and "" count as the same here, so isSameString(null, "") is true while
        // isEqual(null, "") is false.
        if (isEmpty(a) && isEmpty(b)) {
            return true;
        }
        return a != null && a.equals(b);
    }

    public static boolean isSame(String a, String b) {
        return isSameString(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
