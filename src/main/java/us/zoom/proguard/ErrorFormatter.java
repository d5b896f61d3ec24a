/*
 * Builds one log line from a prefix and an exception.
 */
package us.zoom.proguard;

/** Writes an exception for the log: the prefix, the exception's class and its message. */
public final class ErrorFormatter {
    private ErrorFormatter() {
    }

    public static String format(String prefix, Throwable e) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        if (e != null) {
            sb.append(e.getClass().getSimpleName());
            if (e.getMessage() != null) {
                // Example: "load: " and IOException("disk full") give "load: IOException: disk
                // full"; with no message, only the class name follows.
                sb.append(": ").append(e.getMessage());
            }
        }
        return sb.toString();
    }
}
