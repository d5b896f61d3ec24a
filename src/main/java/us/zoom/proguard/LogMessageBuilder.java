/*
 * Appends the throwable's string form to the prefix; a null throwable gives the text "null".
 */
package us.zoom.proguard;

/** Writes a log line: the text followed by the error. */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static String a(String prefix, Throwable e) {
        return prefix + e;
    }
}
