/*
 * The private constructor and the single companion instance make get the only way in; debug and
 * log both write through Log.d.
 */
package logging

import android.util.Log

/** The app's log, one for the process, writing to Android's log at debug level. */
class Logger private constructor() {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun get(): Logger = instance
    }

    fun debug(tag: String, message: String) {
        log(tag, message)
    }
}
