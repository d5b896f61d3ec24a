/*
 * Logs faults at error level with a stack trace. Plain messages are wrapped in a new
 * IllegalStateException, so the trace points at the reporting call.
 */
package us.zoom.proguard;

import android.util.Log;

/** Reports faults that the app survives but should not meet, to the log with their stack. */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(Throwable error) {
        // String.valueOf turns a missing message into the text "null".
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void reportError(String message) {
        report(new IllegalStateException(message));
    }
    /** Reports a fault met under the tag. */
    public static void report(String tag, String message) {
        // A null or empty tag falls back to "ErrorReporter".
        Log.e(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(message), new IllegalStateException(message));
    }
    /** Reports a fault described by the message. */
    public static void report(String message) {
        reportError(message);
    }
}
