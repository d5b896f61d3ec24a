/*
 * One shared logger, reached through either get or instance, that writes debug messages to the
 * Android log under the caller's tag.
 */
package worker

import android.util.Log

/** The log of the work runtime. */
class WorkLogger private constructor() {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = WorkLogger()

        @JvmStatic
        fun get(): WorkLogger = instance

        @JvmStatic
        fun instance(): WorkLogger = instance
    }
}
