// Stand-in for the Airship SDK's UALog (com.urbanairship:urbanairship-core, an AAR no registry here
// serves): the SDK's log, written to android.util.Log under one tag. A message with arguments is
// formatted with String.format; a message may also come from a lambda, asked only when logged.
package com.urbanairship;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class UALog {
    public static final String TAG = "UALib";

    private UALog() {
    }

    public static void v(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    public static void v(Throwable error, Function0 message) {
        log(Log.VERBOSE, error, message);
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void d(Throwable error, String message, Object... args) {
        log(Log.DEBUG, error, message, args);
    }

    public static void d(Throwable error, Function0 message) {
        log(Log.DEBUG, error, message);
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void i(Throwable error, String message, Object... args) {
        log(Log.INFO, error, message, args);
    }

    public static void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    public static void w(Throwable error, String message, Object... args) {
        log(Log.WARN, error, message, args);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    public static void e(Throwable error, String message, Object... args) {
        log(Log.ERROR, error, message, args);
    }

    public static void e(Function0 message) {
        log(Log.ERROR, null, message);
    }

    private static void log(int priority, Throwable error, Function0 message) {
        Object text = message == null ? null : message.invoke();
        log(priority, error, String.valueOf(text));
    }

    private static void log(int priority, Throwable error, String message, Object... args) {
        String text = message;
        if (message != null && args != null && args.length > 0) {
            try {
                text = String.format(message, args);
            } catch (java.util.IllegalFormatException e) {
                text = message;
            }
        }
        // A trailing Throwable among the arguments is logged as the error.
        if (error == null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            error = (Throwable) args[args.length - 1];
        }
        // Every priority is written here and a lambda message is always invoked, while Airship's
        // UALog drops messages below its logLevel.
        Log.println(priority, TAG, error == null ? String.valueOf(text) : text + "\n" + Log.getStackTraceString(error));
    }
    /** Logs an error with its cause; the message is made only when logged. */
    public static void e(Throwable error, Function0 message) {
        e(error, String.valueOf(message.invoke()));
    }

    public static void i(Function0 message) {
        log(Log.INFO, null, message);
    }
}
