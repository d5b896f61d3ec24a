/*
 * Sends actions to the main thread through the single instance a, which owns one Handler on the
 * main looper.
 */
package Rd

import android.os.Handler
import android.os.Looper

/** The widget's shared handler under its shrunk name: runs an action on the thread its [Xf.d_2] names. */
class w_2 private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs the action on the given thread: at once when already there, else posted to it. */
    fun o(thread: Xf.d_2, action: Runnable) {
        when (thread) {
            // On the main thread the action runs at once; from any other thread it is queued
            // behind pending messages.
            Xf.d_2.j -> if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
        }
    }

    companion object {
        @JvmField
        val a = w_2()
    }
}
