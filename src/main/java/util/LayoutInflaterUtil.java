/*
 * Example: a builder holding "P(x=1, y=", with 2 and ')', gives "P(x=1, y=2)".
 */
package util;

/** Text helpers of the generated toString of value classes. */
public final class LayoutInflaterUtil {
    private LayoutInflaterUtil() {
    }

    /** Appends the last field's value and the closing character, giving the finished text. */
    public static String appendClosing(StringBuilder builder, int value, char closing) {
        return builder.append(value).append(closing).toString();
    }
}
