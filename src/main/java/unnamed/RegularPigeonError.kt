package unnamed

import android.util.Log

/**
 * The Pigeon error reply for an exception that the api threw: its class name, its text and its
 * cause with the stack trace.
 */
fun RegularPigeonError(exception: Throwable): List<Any?> = listOf(
    exception.javaClass.simpleName,
    exception.toString(),
    "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception),
)
