/*
 * Holds the logger tag for the foreground work runnable, computed once when the companion
 * initializes by passing a fixed name through Logger.tagWithPrefix.
 */
package app.work.impl

import app.work.logger.Logger

abstract class WorkForegroundTags {
    companion object {
        @JvmField
        val TAG: String

        init {
            val tagWithPrefix =
                Logger.tagWithPrefix("WorkForegroundRunnable")

            TAG = tagWithPrefix
        }
    }
}
