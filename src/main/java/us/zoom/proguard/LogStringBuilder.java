/*
 * a("w=", 3, " h=", 4, " px") gives a builder holding "w=3 h=4 px", ready for further appends.
 */
package us.zoom.proguard;

/** Starts a log line with two numbers among three texts; the caller appends the rest. */
public final class LogStringBuilder {
    private LogStringBuilder() {
    }

    public static StringBuilder a(String first, int value1, String second, int value2, String third) {
        return new StringBuilder(first).append(value1).append(second).append(value2).append(third);
    }
}
