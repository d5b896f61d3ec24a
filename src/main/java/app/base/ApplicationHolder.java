/*
 * Builds pieces of toString text: startBuilder(5, "Id(value=", ")") gives a builder holding
 * Id(value=5).
 */
package app.base;

/** Text helpers of the generated toString of value classes. */
public final class ApplicationHolder {
    private ApplicationHolder() {
    }

    /** A builder holding the first label, the number, then the second label. */
    public static StringBuilder startBuilder(long value, String first, String second) {
        return new StringBuilder(first).append(value).append(second);
    }
}
