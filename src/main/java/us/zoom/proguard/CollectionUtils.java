/*
 * Treats null the same as empty, so callers need no separate null check.
 */
package us.zoom.proguard;

import java.util.Collection;

/** Null-safe collection tests. */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
