/*
 * Treats a null collection as empty, so callers need no null check.
 */
package us.zoom.proguard;

import java.util.Collection;

/** Null-safe list tests. */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
