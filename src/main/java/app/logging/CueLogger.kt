/*
 * Logs at error level with the stack trace; a throwable with no message falls back to its
 * toString.
 */
package app.logging

import android.util.Log

/** Reports the errors of a screen's loads (a failed image) to the log under [tag]. */
class CueLogger(private val tag: String) {
    fun reportError(error: Throwable) {
        Log.e(tag, error.message ?: error.toString(), error)
    }
}
