package app.chat.time

import time.TimeUtil

/** The chat's clock, under the name the chat screen's result listener reads it. */
object TimeHelper {
    /** Now, in ms (the start of a batch's file ids). */
    fun now(): Long = TimeUtil.getCurrentTime()
}
