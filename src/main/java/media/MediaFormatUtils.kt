/*
 * Debug-level logging through android.util.Log for the media helpers.
 */
package media

import android.util.Log

/** Logging of the media helpers. */
object MediaFormatUtils {
    /** Writes [message] to the debug log under [tag]. */
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
