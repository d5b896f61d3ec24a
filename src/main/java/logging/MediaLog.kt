/*
 * Writes a warning under the caller's tag through Android's Log.
 */
package logging

import android.util.Log

object MediaLog {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
