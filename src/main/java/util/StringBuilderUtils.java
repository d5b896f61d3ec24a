/*
 * Example: combine(5, 0, 31) gives (0 + 5) * 31 = 155, since an int's hash is the int itself;
 * overflow wraps around.
 */
package util;

/** Helpers for hand-written hashCode and toString methods. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** Folds value into the running hash, then multiplies by multiplier for the next field. */
    public static int combine(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
