/*
 * Forwards messages to android.util.Log at five levels, formatting them first; the Throwable
 * variants pass the exception on, so its stack trace is logged too.
 */
package us.zoom.core.helper;

import android.util.Log;

/** The meeting module's log: each message, formatted with its arguments when there are any, goes to Android's log. */
public class ZMLog {

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "";
        }
        // Without arguments the text is logged as is, so "100%" stays unchanged; with them
        // String.format runs, so i(TAG, "%d fps", 60) logs "60 fps". A null message logs as an
        // empty string.
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void w(String tag, Throwable t, String msg, Object... args) {
        Log.w(tag, format(msg, args), t);
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void e(String tag, Throwable t, String msg, Object... args) {
        Log.e(tag, format(msg, args), t);
    }
}
