/*
 * Makes a Handler on the calling thread's looper, or on the main looper when the thread has none.
 */
package mediautil

import android.os.Handler
import android.os.Looper

/** Handlers on the current thread's looper, or the main one when the thread has none. */
object EmptyString {
    @JvmStatic
    fun createHandler(callback: Handler.Callback?): Handler =
        Handler(Looper.myLooper() ?: Looper.getMainLooper(), callback)
}
