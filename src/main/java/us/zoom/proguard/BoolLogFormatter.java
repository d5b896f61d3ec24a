/*
 * Joins two texts around a boolean's text: a("on=", true, ";") gives on=true; and null texts
 * appear as null.
 */
package us.zoom.proguard;

/** Writes a log line with a flag between two texts. */
public final class BoolLogFormatter {
    private BoolLogFormatter() {
    }

    public static String a(String prefix, boolean value, String suffix) {
        return prefix + value + suffix;
    }
}
