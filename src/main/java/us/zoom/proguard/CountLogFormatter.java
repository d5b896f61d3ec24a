/*
 * Joins prefix, count and suffix by string concatenation; for example, a("n=", 3, "!") gives
 * "n=3!".
 */
package us.zoom.proguard;

/** Writes a log line with a number between two texts. */
public final class CountLogFormatter {
    private CountLogFormatter() {
    }

    public static String a(String prefix, int count, String suffix) {
        return prefix + count + suffix;
    }
}
