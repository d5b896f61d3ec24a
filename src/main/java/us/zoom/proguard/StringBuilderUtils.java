/*
 * Starts a StringBuilder with a text, an int and a second text and returns it so callers can keep
 * appending; concat("id=", 7, ", ") holds "id=7, ".
 */
package us.zoom.proguard;

/** Starts a builder with a text, a number and a second text, for log lines that go on. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static StringBuilder concat(String first, int value, String second) {
        return new StringBuilder(first).append(value).append(second);
    }
}
