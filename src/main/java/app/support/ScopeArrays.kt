/*
 * Turns a callback-style resolver into a future, and tells whether code runs on the main thread.
 */
package app.support

import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.m_2

object ScopeArrays {
    /**
     * A future completed through the completer handed to resolver. A resolver that throws fails
     * the future with what it threw.
     */
    @JvmStatic
    fun getFuture(resolver: k_2<Any?>): m_2 {
        val completer = j_2<Any?>()
        // The future exists before the resolver runs, so the resolver may use the completer
        // straight away.
        val future = m_2(completer)
        try {
            resolver.attachCompleter(completer)
        } catch (e: Exception) {
            completer.d(e)
        }
        return future
    }

    /** Whether the calling thread is the main thread. */
    @JvmStatic
    fun isMainThread(): Boolean = android.os.Looper.getMainLooper().thread === Thread.currentThread()
}
