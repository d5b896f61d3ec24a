/*
 * A single-method interface, so a Kotlin lambda can receive the ChatResult.
 */
package app.chat.sync2

import app.chat.results.ChatResult

/** Hears the outcome of a chat call. */
fun interface ChatResultCallback {
    fun onResult(result: ChatResult)
}
