/*
 * Joins any number of values into one string by appending each to a StringBuilder, which writes
 * "null" for a null part; a call with no arguments gives the empty string.
 */
package us.zoom.proguard;

/** Builds log and display strings. */
public final class StringFormatUtil {

    private StringFormatUtil() {
    }

    /** The parts' strings one after the other ("null" for a null part). */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
