/*
 * A fun interface, so Kotlin callers can pass a lambda that takes the value and the
 * CallbackResult.
 */
package us.zoom.proguard

import com.belrozo.videobox.listener.CallbackResult

/** Receives the answer of an asynchronous chat request: its value (null when there is none) and how it ended. */
fun interface ResultCallback<T> {
    fun onResult(value: T?, result: CallbackResult)
}
