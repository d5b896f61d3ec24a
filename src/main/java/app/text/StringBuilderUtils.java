/*
 * A holder of one static hashing step that cannot be instantiated.
 */
package app.text;

/** Helpers of the generated hashCode of value classes. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** One step of a field-by-field hash: adds the float's hash, then multiplies for the next field. */
    public static int hashFloat(float value, int hash, int multiplier) {
        // Int overflow wraps silently; e.g. hash 1, value 0f and multiplier 31 give (1 + 0) * 31 =
        // 31.
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
