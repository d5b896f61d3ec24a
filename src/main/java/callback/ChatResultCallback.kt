/*
 * Lets callers receive a chat call's result as one lambda.
 */
package callback

import result.ChatResult

/** Hears the outcome of a chat call. */
fun interface ChatResultCallback {
    fun onResult(result: ChatResult)
}
