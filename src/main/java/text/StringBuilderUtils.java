/*
 * Static helpers for hand-written equals, hashCode and toString; the private constructor keeps the
 * class from being instantiated.
 */
package text;

/** Helpers of the generated equals/hashCode/toString of value classes. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** One step of a field-by-field hash: adds the flag's hash, then multiplies for the next field. */
    public static int hashStep(int hash, int multiplier, boolean flag) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so hashStep(0, 31, true) is
        // 1231 * 31 = 38161.
        return (hash + Boolean.hashCode(flag)) * multiplier;
    }

    /** Appends the last field's value and the closing character, giving the finished text. */
    public static String appendClosing(StringBuilder builder, boolean value, char closing) {
        return builder.append(value).append(closing).toString();
    }
}
