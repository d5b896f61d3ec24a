/*
 * Both methods return their argument unchanged: no copy and no null check.
 */
package us.zoom.proguard;

/** Marks a value that a when (or switch) gave, so each of its branches must give one; the value is handed back as it is. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static <T> T exhaustive(T value) {
        return value;
    }

    public static <T> T identity(T value) {
        return value;
    }
}
