/*
 * Error-level logging with an optional throwable.
 */
package mediautil

import android.util.Log

/** The media code's log. */
object Logger {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
